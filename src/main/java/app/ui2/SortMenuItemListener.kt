/*
 * Maps a menu click to a sort order on the owning push list: mode 0 sorts by name, 1 by ascending
 * date, any other value by descending date. The item is then checked, and its checked state, read
 * back, is returned.
 */
package app.ui2

import android.view.MenuItem
import com.torbevio.firebasetester.models.entity.enums.SortTypePushesEnum

class SortMenuItemListener(private val owner : PushListFragment, private val mode : Int) : MenuItem.OnMenuItemClickListener
{
	override fun onMenuItemClick(item : MenuItem) : Boolean
	{
		return when(mode)
		{
			0    ->
			{
				owner.setSortType(SortTypePushesEnum.BY_NAME)
				item.isChecked = true

				item.isChecked
			}

			1    ->
			{
				owner.setSortType(SortTypePushesEnum.BY_DATE_ASC)
				item.isChecked = true

				item.isChecked
			}

			else ->
			{
				owner.setSortType(SortTypePushesEnum.BY_DATE_DESC)
				item.isChecked = true

				item.isChecked
			}
		}
	}
}
