// Stand-in for CameraX's ProcessCameraProvider under the shrunk name the code uses (`f` the shared
// instance, `a` its lock, `b` its initialization future, `a(...)` bindToLifecycle, `c()` unbindAll).
// No camera is bound: binding hands back a camera that never delivers frames.
package androidx.camera.lifecycle

import androidx.lifecycle.LifecycleOwner

class c {
    @JvmField val a = Any()
    @JvmField var b: D.d_2? = null

    fun a(owner: LifecycleOwner, selector: Any?, vararg useCases: Any?): y.j_2 = y.j_2()
    fun c() {}

    companion object {
        @JvmField val f = c()
    }
}
