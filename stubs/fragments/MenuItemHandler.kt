// Stand-in for appcompat's PopupMenu.OnMenuItemClickListener under the name the merged popup
// callback (ForwardingHandler kind 7) calls it by.
package fragments

import android.view.MenuItem

interface MenuItemHandler {
    /**
     * Returns nothing; onMenuItemClick returns whether the click was handled.
     */
    fun handleItem(item: MenuItem)
}
