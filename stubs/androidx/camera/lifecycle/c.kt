// Stand-in for CameraX's ProcessCameraProvider under its minified name (CameraX is not served here
// at a usable version): `f` the shared instance, its lock (a), CameraX initialisation future (b),
// shutdown future (c), unbind-all (c()) and bind-to-lifecycle (a(...)). No camera is bound: binding
// hands back a camera that never delivers frames.
package androidx.camera.lifecycle

import com.google.common.util.concurrent.ListenableFuture

open class c {
    @JvmField val a = Any()
    @JvmField var b: ListenableFuture<*>? = null
    @JvmField var c: ListenableFuture<*>? = null
    @JvmField val bound = ArrayList<Any?>()

    open fun c() { bound.clear() }

    open fun a(owner: Any?, selector: Any?, vararg useCases: Any?): y.j_2 {
        bound.addAll(useCases)
        return y.j_2()
    }

    companion object {
        @JvmField val f = c()
    }
}
