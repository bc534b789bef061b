// Stand-ins for androidx fragment's special-effects internals, under their minified names:
// b0_2 = SpecialEffectsController.Operation with its final state (a, applied to a view) and
// fragment (c, whose view is Q); j_2 = the default controller with its pending (b) and running (c)
// operation lists.
package androidx.fragment.app

import android.view.View

open class b0_2(@JvmField val a: FinalState, @JvmField val c: FragmentViewHolder) {
    open class FinalState {
        @JvmField var applied: View? = null
        open fun a(view: View?) { applied = view }
    }

    class FragmentViewHolder(@JvmField val Q: View?)

    @JvmField var cancelled = false
    open fun a() { cancelled = true }
}

open class j_2 {
    @JvmField val b = ArrayList<b0_2?>()
    @JvmField val c = ArrayList<b0_2?>()
}

// Stand-ins for FragmentManager internals under their minified names: E_2 a launched-for-result
// record (who a, request code b); H_2 the manager's pending launches (D) and fragment store (c_2);
// t_2 a holder whose manager (d) executes pending transactions (M()).
class E_2(@JvmField val a: String, @JvmField val b: Int)

open class ResultFragment {
    @JvmField var lastResult: Array<Any?>? = null
    open fun x(requestCode: Int, resultCode: Int, data: android.content.Intent?) { lastResult = arrayOf(requestCode, resultCode, data) }
}

class ActiveFragments {
    @JvmField val active = HashMap<String, ResultFragment>()
    fun findByWho(who: String): ResultFragment? = active[who]
}

open class H_2 {
    @JvmField val D = java.util.ArrayDeque<E_2>()
    @JvmField val c_2 = ActiveFragments()
}

open class PendingExecutor {
    @JvmField var executions = 0
    open fun M() { executions++ }
}

class t_2(@JvmField val d: PendingExecutor)
