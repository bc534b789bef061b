// Stand-in for CameraX's Threads helper: checkMainThread.
package camerax

import android.os.Looper

object Threads {
    @JvmStatic fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
