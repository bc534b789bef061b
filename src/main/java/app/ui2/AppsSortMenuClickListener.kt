/*
 * Turns a tap on a sort menu item into an apps sort order: type 0 selects by name and any other
 * value selects by date. The item is then checked, and its checked state is returned as the
 * handled result.
 */
package app.ui2

import android.view.MenuItem
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum

internal class AppsSortMenuClickListener(
    private val fragment: AppsListFragment,
    private val type: Int
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                fragment.setSortType(SortTypeAppsEnum.BY_NAME)
                item.setChecked(true)
                return item.isChecked
            }
            else -> {
                fragment.setSortType(SortTypeAppsEnum.BY_DATE)
                item.setChecked(true)
                return item.isChecked
            }
        }
    }
}
