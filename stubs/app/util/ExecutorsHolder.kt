// Stand-in for CameraX's CameraXExecutors default (direct) executor.
package app.util

object ExecutorsHolder {
    @JvmStatic fun defaultExecutor(): java.util.concurrent.Executor = common.DirectExecutors.direct()
}
