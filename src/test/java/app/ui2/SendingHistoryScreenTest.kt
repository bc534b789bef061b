/*
 * Checks the sending history list shown over MainActivity. Two items are saved straight into the
 * graph's database with send times 1000 and 2000, and they must be listed newest first. The newest
 * row's request section must start folded, unfold when tapped, and copy the request JSON to the
 * clipboard on another tap. Views are reached by child index inside each row's first child.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.view.activities.MainActivity
import component.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idle
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SendingHistoryScreenTest {
    @get:org.junit.Rule
    val screens = testsupport.OpenScreens()

    private val app = RuntimeEnvironment.getApplication() as FirebaseTesterApp


    @Test
    fun listsSavedSendingsNewestFirstWithFoldingSectionsAndCopies() {
        val db = (app.appComponent as AppComponentImpl).databaseFactory.get() as FirebaseTesterDatabase
        db.sendingHistoryItemsDao().insert(SendingHistoryItem(0, "0:1", "com.example.one", "Phone", "t1", 1000, PlatformEnum.ANDROID,
            pushName = "Older", requestJson = "{\"a\":1}", responseJson = "{\"ok\":1}"))
        db.sendingHistoryItemsDao().insert(SendingHistoryItem(0, "0:2", "com.example.two", "Tablet", "t2", 2000, PlatformEnum.ANDROID,
            pushName = "Newer", requestJson = "{\"b\":2}", responseJson = "{\"ok\":2}"))

        val activity = screens.open(MainActivity::class.java)
        val fragment = SendingHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The adapter fills asynchronously, so the test waits until it holds both items.
        waitFor { fragment.adapter.itemCount == 2 }

        val list = fragment.adapter.items.map { (it as com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM).pushName }
        assertEquals(listOf("Newer", "Older"), list)

        val recycler = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_recycler_view)!!
        // Exact specs give the RecyclerView a full screen to lay rows into; afterwards child 0 is
        // the newest row.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // the newest row: its slots in layout order (SendingHistoryItemBinding clears the binding tags)
        val slots = ((recycler.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        assertEquals("Newer", (slots.getChildAt(5) as TextView).text.toString())
        val requestSection = slots.getChildAt(10)
        assertEquals(View.GONE, requestSection.visibility)

        // Tapping child 9 unfolds the request section, and the list is measured and laid out again
        // because the tap rebinds the row.
        slots.getChildAt(9).performClick()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        idle()
        // The row is fetched again after the rebind instead of reusing the slots captured before
        // it.
        val reboundSlots = ((recycler.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        assertEquals(View.VISIBLE, reboundSlots.getChildAt(10).visibility)

        (reboundSlots.getChildAt(10) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        // The first view in the unfolded section copies that row's request JSON, which for the
        // Newer row is "{\"b\":2}".
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("{\"b\":2}", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
