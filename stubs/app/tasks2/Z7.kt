// Stand-in for CameraX's Logger under its minified name; h is its error call, a its warning.
package app.tasks2

import android.util.Log

object Z7 {
    @JvmStatic fun a(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun h(tag: String, message: String, error: Throwable) { Log.e(tag, message, error) }
}
