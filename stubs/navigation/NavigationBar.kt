// Stand-in for Material's NavigationBarView as its menu callback reads it: the selected item and
// the two listeners (private fields there).
package navigation

open class NavigationBar {
    @JvmField var selectedItemId = 0
    @JvmField var selectedListener: Any? = null
    @JvmField var reselectedListener: Any? = null
}
