// Stand-ins for androidx fragment's special-effects internals: EffectOperation is
// SpecialEffectsController.Operation with its final state (applied to a view) and fragment (whose
// view is view); EffectsController is the default controller with its pending and running
// operation lists.
package androidx.fragment.app

import android.view.View

open class EffectOperation(@JvmField val finalState: FinalState, @JvmField val fragment: FragmentViewHolder) {
    open class FinalState {
        @JvmField var applied: View? = null
        /**
         * Only records the view; androidx's FinalState enum sets its visibility or removes it.
         */
        open fun applyState(view: View?) { applied = view }
    }

    class FragmentViewHolder(@JvmField val view: View?)

    @JvmField var cancelled = false
    open fun cancel() { cancelled = true }
}

open class EffectsController {
    @JvmField val pendingOperations = ArrayList<EffectOperation?>()
    @JvmField val runningOperations = ArrayList<EffectOperation?>()
}

// Stand-ins for FragmentManager internals: LaunchedForResult a launched-for-result record;
// ResultLaunchManager the manager's pending launches and fragment store; TransactionHost a holder
// whose manager executes pending transactions.
class LaunchedForResult(@JvmField val who: String, @JvmField val requestCode: Int)

open class ResultFragment {
    @JvmField var lastResult: Array<Any?>? = null
    /**
     * Records its arguments, where Fragment's default does nothing.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) { lastResult = arrayOf(requestCode, resultCode, data) }
}

class ActiveFragments {
    @JvmField val active = HashMap<String, ResultFragment>()
    /**
     * A map lookup only; FragmentStore also searches child fragments.
     */
    fun findByWho(who: String): ResultFragment? = active[who]
}

open class ResultLaunchManager {
    @JvmField val pendingLaunches = java.util.ArrayDeque<LaunchedForResult>()
    @JvmField val activeFragments = ActiveFragments()
}

open class PendingExecutor {
    @JvmField var executions = 0
    /**
     * Only counts calls; FragmentManager runs its queued transactions.
     */
    open fun executePendingTransactions() { executions++ }
}

class TransactionHost(@JvmField val manager: PendingExecutor)
