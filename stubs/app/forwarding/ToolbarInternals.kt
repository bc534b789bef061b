// Stand-ins for appcompat Toolbar internals that the copied menu callbacks (ForwardingHandler kinds
// 0, 6, 7 and else) read. J_2 is the ToolbarActionBar (a its decor toolbar, b the window callback)
// and H_2 the item listener that holds it. The extension properties stand for the private fields
// the public API does not expose (Toolbar D0 menu host helper, F0 item listener, L0 menu callback,
// a menu view; ActionMenuView A item listener, v menu callback): they read as unset, except that
// the overflow checks (a.t.h(), and p() on the action bar's decor) ask the public
// isOverflowMenuShowing.
package app.forwarding

import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import java.util.concurrent.CopyOnWriteArrayList

class J_2(@JvmField val a: Decor, @JvmField val b: Window.Callback) {
    class Decor(@JvmField val a: Overflow)
}

class Overflow(private val toolbar: Toolbar) {
    fun p(): Boolean = toolbar.isOverflowMenuShowing
    fun h(): Boolean = toolbar.isOverflowMenuShowing
}

class H_2(@JvmField val a: J_2)

// The ActionMenuView item listener that Toolbar installs, over that toolbar.
class ToolbarMenuItemListener(@JvmField val toolbar: Any?)

class MenuHostFields {
    @JvmField val c_2: Any = CopyOnWriteArrayList<androidx.fragment.app.A_2>()
}

class MenuViewFields(toolbar: Toolbar) {
    @JvmField val t: Overflow? = Overflow(toolbar)
}

val Toolbar.D0: MenuHostFields get() = MenuHostFields()
val Toolbar.F0: Any? get() = null
val Toolbar.L0: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = null
val Toolbar.a: MenuViewFields get() = MenuViewFields(this)
val ActionMenuView.A: Any? get() = null
val ActionMenuView.v: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = null
