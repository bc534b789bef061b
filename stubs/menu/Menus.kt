// Stand-ins for appcompat's menu internals that the merged menu callbacks read: MenuModel
// (MenuBuilder: getRootMenu, close), SubMenuModel (its item and parent menu), MenuItemModel
// (MenuItemImpl: id), MenuCallback (MenuPresenter.Callback), CascadingPopup (CascadingMenuPopup's
// handler and shown popups), PopupInfo (one shown popup's menu) and HoverRunnable (the delayed
// hover task, which closes the deeper popup's menu).
package menu

import android.os.Handler
import android.os.Looper

open class MenuModel {
    @JvmField var closed = false

    open fun getRootMenu(): MenuModel = this

    fun close(allMenusAreClosing: Boolean) {
        closed = true
    }
}

class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuItemModel) : MenuModel() {
    override fun getRootMenu(): MenuModel = parentMenu.getRootMenu()
}

class MenuItemModel(@JvmField val id: Int)

interface MenuCallback {
    fun onOpenSubMenu(menu: MenuModel?): Boolean
    fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean)
}

class CascadingPopup {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val infos: MutableList<Any?> = ArrayList()
}

class PopupInfo(@JvmField val menu: MenuModel?)

class HoverRunnable(
    private val kind: Int,
    private val owner: Any?,
    private val next: PopupInfo?,
    private val item: MenuItemModel?,
    private val menu: MenuModel?,
) : Runnable {
    override fun run() {
        // Only closes the deeper menu; appcompat's runnable then also performs the hovered item's
        // action when it is enabled and has a submenu.
        next?.menu?.close(false)
    }
}
