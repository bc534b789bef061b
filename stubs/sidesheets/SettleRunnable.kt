// Stand-in for Material SideSheetBehavior's StateSettlingTracker runnable.
package sidesheets

open class SettleRunnable(@JvmField val sheetBehavior: Any?, @JvmField val state: Int) {
    @JvmField var dismissWithSheetAnimationEnabled = true
    @JvmField var dispatched: Int? = null
    open fun dispatchDismissCallbackStateChanged(state: Int) { dispatched = state }
}
