// Stand-in for CameraX's initialisation task (CameraX.initAndRetryRecursively).
package app.init

import java.util.concurrent.Executor

class Init(
    @JvmField val cameraX: Any?, @JvmField val context: Any?, @JvmField val executor: Executor,
    @JvmField val completer: Any?, @JvmField val startMs: Long, @JvmField val attempt: Int,
) : Runnable {
    /**
     * Does nothing when run; CameraX's task initialises the camera and retries on failure.
     */
    override fun run() {}
}
