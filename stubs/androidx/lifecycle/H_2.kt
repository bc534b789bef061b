// Stand-in for ProcessLifecycleOwner (lifecycle-process is not a dependency here) under its
// minified name: started (a) and resumed (b) counts, pause-sent (c) and stop-sent (d) flags, and
// its registry (f).
package androidx.lifecycle

open class H_2 : LifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = f
}
