// Stand-in for CameraX's ProcessCameraProvider (CameraX is not served here at a usable version): the
// shared instance, its lock, the CameraX initialisation and shutdown futures, unbindAll and
// bindToLifecycle. No camera is bound: binding hands back a camera that never delivers frames.
package androidx.camera.lifecycle

import com.google.common.util.concurrent.ListenableFuture

open class ProcessCameraProvider {
    @JvmField val lock = Any()
    @JvmField var initializeFuture: ListenableFuture<*>? = null
    @JvmField var shutdownFuture: ListenableFuture<*>? = null
    @JvmField val bound = ArrayList<Any?>()

    open fun unbindAll() { bound.clear() }

    /**
     * Opens no camera and checks no lifecycle, unlike CameraX's bindToLifecycle.
     */
    open fun bindToLifecycle(owner: Any?, selector: Any?, vararg useCases: Any?): camerax.Camera {
        bound.addAll(useCases)
        return camerax.Camera()
    }

    companion object {
        @JvmField val instance = ProcessCameraProvider()
    }
}
