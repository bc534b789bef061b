// Stand-ins for CameraX camera2's compat wrappers that the merged class builds by API level:
// the capture-session (SessionApi28, or LegacyImpl with a SessionHandlerHolder) and camera-device
// (DeviceApi28/24/23, or LegacyImpl with a DeviceHandlerHolder) implementations, and the camera
// characteristics wrapper (get reads a key). They only hold what they are given.
package cameracompat

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Handler

class SessionHandlerHolder(@JvmField val handler: Handler?)

class DeviceHandlerHolder(@JvmField val handler: Handler?)

class SessionApi28(@JvmField val session: CameraCaptureSession?, @JvmField val holder: Any?)

open class DeviceApi23(@JvmField val device: CameraDevice?, @JvmField val holder: Any?)

open class DeviceApi24(device: CameraDevice?, holder: Any?) : DeviceApi23(device, holder)

class DeviceApi28(device: CameraDevice?, holder: Any?) : DeviceApi24(device, holder)

class CharacteristicsWrapper(private val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
