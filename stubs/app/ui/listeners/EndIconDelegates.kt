// Stand-ins for Material's internal end-icon delegates that the merged focus/touch listener drives:
// ActivityMainBinding for the clear-text delegate, ActivitySingleFragmentBinding for the dropdown
// delegate. Each keeps the state the listener reads and writes.
package app.ui.listeners

open class ActivityMainBinding {
    @JvmField var active = false
    open fun shouldBeActive(): Boolean = active
    open fun updateState(active: Boolean) { this.active = active }
}

open class ActivitySingleFragmentBinding {
    @JvmField var inputFocused = false
    @JvmField var toggledRecently = false
    @JvmField var lastToggleTime = Long.MAX_VALUE
    @JvmField var checked = false
    open fun onFocusUpdated() {}
    open fun setActive(checked: Boolean) { this.checked = checked }
    open fun toggle() { if (!toggledRecently) checked = !checked }
}
