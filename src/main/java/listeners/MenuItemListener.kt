package listeners

import com.torbevio.firebasetester.view.activities.MainActivity

/** The bottom navigation's item listener as the navigation bar's menu callback reads it: the main window it selects tabs on. */
class MenuItemListener(@JvmField val activity: MainActivity)
