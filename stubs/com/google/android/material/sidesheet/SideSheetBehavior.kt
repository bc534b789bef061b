// Stand-in for Material's SideSheetBehavior (Material 1.8+, while this build uses 1.4.0 for aapt),
// with the minified members a library copy uses: i drag helper, h state, s(state) sets it.
package com.google.android.material.sidesheet

import draghelpers.DragTracker

open class SideSheetBehavior<V> {
    @JvmField var i: DragTracker? = null
    @JvmField var h = 0
    open fun s(state: Int) { h = state }
}
