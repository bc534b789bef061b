// Stand-in for CameraX's Logger under its minified name; h is its error call.
package app.tasks2

import android.util.Log

object Z7 {
    @JvmStatic fun h(tag: String, message: String, error: Throwable) { Log.e(tag, message, error) }
}
