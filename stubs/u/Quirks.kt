// Stand-ins for a CameraX quirk lookup under minified names: j_2.a is the device quirk registry
// (f looks a quirk up by class; none is registered here) and C_2 the quirk looked up.
package u

class C_2

class j_2 {
    fun f(type: Class<*>): Any? = null

    companion object {
        @JvmField val a = j_2()
    }
}
