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
}

open class j_2 {
    @JvmField val b = ArrayList<b0_2?>()
    @JvmField val c = ArrayList<b0_2?>()
}
