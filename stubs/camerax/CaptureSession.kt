// Stand-ins for CameraX camera2 internals the merged open-failure callback reads: the
// CaptureSession (its lock, its state, the holder of its opener; release() releases it) and the
// session opener, whose stop() stops it.
package camerax

class CaptureSession {
    @JvmField val lock = Any()
    @JvmField val openerHolder = OpenerHolder()
    @JvmField var state = State.UNINITIALIZED

    fun release() {
        state = State.RELEASED
    }

    enum class State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    class OpenerHolder {
        @JvmField var opener: Any? = SynchronizedCaptureSessionOpener()
    }
}

class SynchronizedCaptureSessionOpener {
    fun stop(): Boolean = true
}
