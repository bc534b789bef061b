// Stand-in for CameraX's Threads helper under its minified name: a() = checkMainThread.
package app.tasks2

import android.os.Looper

object B0_2 {
    @JvmStatic fun a() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
