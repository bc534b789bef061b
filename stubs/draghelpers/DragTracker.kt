// Stand-in for a view-drag helper that reports whether it is still settling.
package draghelpers

open class DragTracker {
    open fun isSettling(): Boolean = false
}
