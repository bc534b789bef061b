/*
 * Robolectric tests for DeepLinkActivity. They check that a VIEW intent for the app's link scheme
 * is routed by the manifest to this screen. On open, the screen puts the whole link in the name
 * field and the query parameters, one "name -> value" per line, in the email field. The copy
 * button puts that list on the clipboard, a later intent replaces it, and a link with no
 * parameters shows the error text.
 */
package com.torbevio.firebasetester.view.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    private fun open(link: String): DeepLinkActivity {
        val intent = view(link)
        // The manifest routes the link to this screen.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setup() takes the activity through create, start and resume, so the binding is filled in
        // before the test reads it.
        return Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun linkWithParametersShowsEachAndCopiesThem() {
        // Built directly instead of through open so the controller is kept, which lets a second
        // intent reach the same instance later.
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java, view("com.torbevio.firebasetester://open?user=42&tab=history")).setup()
        val activity = controller.get()
        assertEquals("com.torbevio.firebasetester://open?user=42&tab=history", activity.binding.nameInput.text.toString())
        // The parameters keep the order they have in the link, user then tab, joined by a single
        // newline with none at the end.
        assertEquals("user -> 42\ntab -> history", activity.binding.emailInput.text.toString())
        activity.binding.deepLinkQueriesCopyButton.performClick()
        // Runs anything the click posted to the main looper before the clipboard is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("user -> 42\ntab -> history", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // newIntent delivers a second link to the same running activity, and the field must then
        // hold only the new parameter, with the earlier ones gone.
        controller.newIntent(view("com.torbevio.firebasetester://open?id=7"))
        assertEquals("id -> 7", activity.binding.emailInput.text.toString())
    }

    @Test
    fun linkWithoutParametersShowsTheErrorText() {
        val activity = open("com.torbevio.firebasetester://open")
        assertEquals(activity.getString(com.torbevio.firebasetester.R.string.error_text), activity.binding.emailInput.text.toString())
    }
}
