// Stand-ins for CameraX's capture-session state callback wrapper and its surface-prepared call.
package sessioncallbacks

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

class CallbackWrapper(@JvmField val callback: Any?)

object SessionCallbacks {
    @JvmStatic fun surfacePrepared(callback: Any?, session: CameraCaptureSession?, surface: Surface?) {}
}
