// Stand-ins for CameraX camera2 internals the merged open-failure callback reads: L_2 is the
// CaptureSession (a its lock, l its state, e its opener holder, b() releases it); d0_2 is the
// session opener, whose r() stops it.
package r

class L_2 {
    @JvmField val a = Any()
    @JvmField val e = OpenerHolder()
    @JvmField var l = State.UNINITIALIZED

    fun b() {
        l = State.RELEASED
    }

    enum class State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    class OpenerHolder {
        @JvmField var b: Any? = d0_2()
    }
}

class d0_2 {
    fun r(): Boolean = true
}
