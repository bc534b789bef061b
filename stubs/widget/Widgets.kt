// Stand-ins for appcompat/material widget callbacks the merged class implements: the action-menu
// presenter state (ActionMenuController: its menu, open submenu id and callback), the cascading
// popup hover listener, and two listeners with no-op bodies here (status/position, scale).
package widget

import android.view.MenuItem
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel

class ActionMenuController {
    @JvmField var menu: MenuModel? = null
    @JvmField var openSubMenuId = 0
    @JvmField var callback: MenuCallback? = null
}

interface MenuHoverListener {
    fun onHoverEnter(menu: MenuModel?, item: MenuItemModel?)
    fun onHoverExit(menu: MenuModel?, item: MenuItem?)
}

interface StatusListener {
    fun onStatusChanged(status: Int)
    fun onPositionSelected(position: Int)
}

interface ScaleListener {
    fun onScaleChanged(viewType: Int, newScale: Float)
}
