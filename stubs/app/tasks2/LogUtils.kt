// Stand-in for CameraX's Logger (androidx.camera.core.Logger), under the two names its debug
// call is written with; both log at debug level.
package app.tasks2

import android.util.Log

object LogUtils {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun logd(tag: String, message: String) { Log.d(tag, message) }
}
