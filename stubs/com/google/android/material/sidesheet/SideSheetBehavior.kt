// Stand-in for Material's SideSheetBehavior (Material 1.8+, while this build uses 1.4.0 for aapt),
// with the members a library copy uses: its drag helper, its state, and setStateInternal(state).
package com.google.android.material.sidesheet

import draghelpers.DragTracker

open class SideSheetBehavior<V> {
    @JvmField var viewDragHelper: DragTracker? = null
    @JvmField var state = 0
    /**
     * Only stores the state; Material's also notifies its callbacks.
     */
    open fun setStateInternal(state: Int) { this.state = state }
}
