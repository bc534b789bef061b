/*
 * Checks that TabsFragment, added over a MainActivity opened through the OpenScreens rule, builds
 * a two-page ViewPager whose first page holds TokensFragment and whose second page, once selected
 * and idled, holds SendingHistoryFragment.
 */
package app.ui2

import android.os.Looper
import com.torbevio.firebasetester.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTabsTest {
    @get:org.junit.Rule
    val screens = testsupport.OpenScreens()

    @Test
    fun tabsShowTokensThenHistory() {
        val activity = screens.open(MainActivity::class.java)
        val fragment = TabsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = fragment.requireView() as androidx.viewpager.widget.ViewPager
        assertEquals(2, pager.adapter!!.count)
        assertTrue(fragment.childFragmentManager.fragments.any { it is TokensFragment })
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // On failure, the message lists the child fragments that were present.
        assertTrue(fragment.childFragmentManager.fragments.toString(), fragment.childFragmentManager.fragments.any { it is SendingHistoryFragment })
    }
}
