// Stand-in for CameraX's camera control gate and the executor its tasks run on.
package app.session

import java.util.concurrent.Executor

open class CameraSessionGate(@JvmField val executor: Executor)
