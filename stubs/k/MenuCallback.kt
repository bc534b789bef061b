// Stand-ins for appcompat's menu names as the merged callbacks write them: m_2 is the real
// MenuBuilder; k_2 is MenuBuilder.Callback under its minified method names (h = onMenuItemSelected,
// l = onMenuModeChange).
package k

import android.view.MenuItem

typealias m_2 = androidx.appcompat.view.menu.MenuBuilder

interface k_2 {
    fun h(menu: m_2, item: MenuItem): Boolean
    fun l(menu: m_2)
}
