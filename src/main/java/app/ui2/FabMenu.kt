/*
 * Builds a PopupMenu on the anchor from menuItems and passes the chosen item's id to the handler's
 * openEditor.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.torbevio.firebasetester.models.viewmodel.fabmenumodel.AppFabMenu

/**
 * The + button's pop-up: one entry per item, anchored on the button; choosing one opens the
 * editor for that item's platform.
 */
class FabMenu(
    val context: Context?,
    val menuItems: List<AppFabMenu>,
    val anchorView: View,
    val menu: String,
    val handler: AppsListFragment
) {
    fun show() {
        // Falls back to the anchor's context when no context was given.
        val popup = PopupMenu(context ?: anchorView.context, anchorView)
        menuItems.forEach { popup.menu.add(it.groupId, it.itemId, it.order, it.titleRes) }
        popup.setOnMenuItemClickListener {
            handler.openEditor(it.itemId)
            // Returning true marks the click as handled.
            true
        }
        popup.show()
    }
}
