// Stand-ins for CameraX's SurfaceProcessorNode pieces: the output surface (SurfaceOutput), the
// processor it goes to (with its released flag), and the surface/transform callback.
package processing

import java.util.concurrent.atomic.AtomicBoolean

interface OutputSurface {
    fun close()
}

open class ProcessorHandle {
    @JvmField val released = AtomicBoolean(false)
    open fun submit(task: Runnable, callback: Any?) { task.run() }
}

class SurfaceCallback(@JvmField val owner: Any?, @JvmField val target: Any?, @JvmField val kind: Int, @JvmField val arg: Any?)
