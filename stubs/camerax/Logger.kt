// Stand-in for CameraX's Logger (androidx.camera.core.Logger): debug, warning and error calls.
package camerax

import android.util.Log

/**
 * Logs every call; CameraX's Logger first checks the tag against its minimum log level.
 */
object Logger {
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun e(tag: String, message: String, error: Throwable) { Log.e(tag, message, error) }
}
