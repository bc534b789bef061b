// Stand-ins for appcompat Toolbar internals that the copied menu callbacks (ForwardingHandler kinds
// 0, 6, 7 and else) read: ToolbarActionBar (its decor toolbar and window callback), the item
// listener that holds it (ToolbarActionBarMenuClicker), and the Toolbar installed as the
// ActionMenuView's item listener (ToolbarMenuItemListener). The extension properties stand for the
// private fields the public API does not expose (Toolbar's menu host helper, item listener, menu
// callback and menu view; ActionMenuView's item listener and menu callback): they read as unset,
// except that the overflow checks ask the public isOverflowMenuShowing.
package app.forwarding

import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import java.util.concurrent.CopyOnWriteArrayList

class ToolbarActionBar(@JvmField val decorToolbar: DecorToolbar, @JvmField val windowCallback: Window.Callback) {
    class DecorToolbar(@JvmField val toolbar: Overflow)
}

class Overflow(private val toolbar: Toolbar) {
    fun isOverflowMenuShowing(): Boolean = toolbar.isOverflowMenuShowing
}

class ToolbarActionBarMenuClicker(@JvmField val actionBar: ToolbarActionBar)

// The ActionMenuView item listener that Toolbar installs, over that toolbar.
class ToolbarMenuItemListener(@JvmField val toolbar: Any?)

class MenuHostHelper {
    @JvmField val menuProviders: Any = CopyOnWriteArrayList<androidx.fragment.app.MenuProviderEntry>()
}

class MenuViewFields(toolbar: Toolbar) {
    @JvmField val presenter: Overflow? = Overflow(toolbar)
}

/**
 * Returns a fresh, empty helper on every read, while Toolbar keeps one helper that holds the
 * providers added to it.
 */
val Toolbar.menuHostHelper: MenuHostHelper get() = MenuHostHelper()
val Toolbar.onMenuItemClickListener: Any? get() = null
val Toolbar.menuBuilderCallback: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = null
val Toolbar.menuView: MenuViewFields get() = MenuViewFields(this)
val ActionMenuView.onMenuItemClickListener: Any? get() = null
val ActionMenuView.menuBuilderCallback: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = null
