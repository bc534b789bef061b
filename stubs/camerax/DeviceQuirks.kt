// Stand-ins for a CameraX quirk lookup: DeviceQuirks.instance is the device quirk registry (get looks
// a quirk up by class; none is registered here) and Quirk the quirk looked up.
package camerax

class Quirk

class DeviceQuirks {
    /**
     * Always null in this stub, as if no quirk applies to the device.
     */
    fun get(type: Class<*>): Any? = null

    companion object {
        @JvmField val instance = DeviceQuirks()
    }
}
