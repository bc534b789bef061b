// Stand-ins for androidx.activity internals under their minified names: j_2 holds a pending
// runnable (b); m_2.b(m_2) is a static step run on a posted task.
package androidx.activity

open class j_2 {
    @JvmField var b: Runnable? = null
}

open class m_2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun b(target: m_2) { target.runs++ }
    }
}
