// Stand-ins for emoji2 internals under their minified names (emoji2 is not a dependency here):
// l_2 the config holding its context (a), i_2 a metadata loader, q_2 the font-request loader with
// its lock (d) and executor (f), k_2 the load callback wrapper running on an executor.
package androidx.emoji2.text

import java.util.concurrent.Executor

open class l_2(@JvmField val a: android.content.Context?)

interface i_2 {
    fun a(callback: k_2)
}

open class q_2 : i_2 {
    @JvmField val d = Any()
    @JvmField var f: Executor? = null
    @JvmField var callback: k_2? = null
    override fun a(callback: k_2) { this.callback = callback }
}

class k_2(@JvmField val callback: Any?, @JvmField val executor: Executor)
