// Stand-ins for androidx fragment's special-effects internals, under their minified names:
// b0_2 = SpecialEffectsController.Operation, j_2 = the default controller with its pending (b) and
// running (c) operation lists.
package androidx.fragment.app

open class b0_2

open class j_2 {
    @JvmField val b = ArrayList<b0_2?>()
    @JvmField val c = ArrayList<b0_2?>()
}
