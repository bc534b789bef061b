// Stand-ins for androidx.activity internals: PendingRunnableHolder holds a pending
// runnable; m_2.b(m_2) is a static step run on a posted task.
package androidx.activity

open class PendingRunnableHolder {
    @JvmField var pending: Runnable? = null
}

open class m_2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun b(target: m_2) { target.runs++ }
    }
}
