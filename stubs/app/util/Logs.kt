// Points Logs at the CameraX Logger stand-in.
package app.util

typealias Logs = app.tasks2.LogUtils

// Stand-in for CameraX's CameraXExecutors default (direct) executor.
object ExecutorsHolder {
    @JvmStatic fun defaultExecutor(): java.util.concurrent.Executor = common.DirectExecutors.direct()
}
