// Stand-in for CameraX's ProcessCameraProvider under its minified name (CameraX is not served here
// at a usable version): its lock (a), CameraX initialisation future (c), unbind-all (c()) and
// bind-to-lifecycle (a(...)).
package androidx.camera.lifecycle

import com.google.common.util.concurrent.ListenableFuture

open class c {
    @JvmField val a = Any()
    @JvmField var c: ListenableFuture<*>? = null
    @JvmField val bound = ArrayList<Any?>()

    open fun c() { bound.clear() }

    open fun a(owner: Any?, selector: Any?, vararg useCases: Any?): Any? {
        bound.addAll(useCases)
        return null
    }
}
