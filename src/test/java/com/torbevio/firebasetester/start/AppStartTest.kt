/*
 * Runs the app from its launcher entry to the main window and checks what happens there: the
 * default screen, tab switching and the back step, the notification-permission flow, Rx error
 * routing and the exit screen. startFromLauncher resolves the launcher activity from the manifest,
 * lets it start the next intent and opens that intent as MainActivity through the OpenScreens
 * rule. Every screen test goes through it first. Screens are identified by the fragment in
 * R.id.rootLayout and by the bottom navigation's selected item.
 */
package com.torbevio.firebasetester.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui2.AppsListFragment
import app.ui2.DevicesFragment
import app.ui2.PushListFragment
import app.ui2.SettingsFragment
import app.ui2.TabsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.ExitActivity
import com.torbevio.firebasetester.view.activities.MainActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File

/**
 * Starts the app as the device does: the manifest's launcher activity under the real Application
 * class, on to the main window. Also the README's start command: it prints the text on screen and
 * writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:org.junit.Rule
    val screens = testsupport.OpenScreens()

    private val app = RuntimeEnvironment.getApplication()


    /**
     * The launcher activity has to finish itself and start another activity. That started intent,
     * not a fresh one, becomes MainActivity, so any extras it carries take effect.
     */
    private fun startFromLauncher(): MainActivity {
        assertTrue(app is FirebaseTesterApp)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launcher).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        val main = screens.open(MainActivity::class.java, next)
        idle()
        return main
    }

    /**
     * Returns null when nothing sits in R.id.rootLayout, which the callers' type checks then
     * reject.
     */
    private fun shown(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.rootLayout)

    /**
     * Collects the non-blank texts of visible TextViews, depth first. A hidden parent drops its
     * whole subtree, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsToPushesAndPrintsTheScreen() {
        val main = startFromLauncher()
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.pushes, navigation.selectedItemId)
        assertTrue(shown(main) is PushListFragment)

        val root = main.window.decorView
        println(texts(root).joinToString("\n", "--- on screen ---\n", "\n-----------------"))
        // coerceAtLeast(1) avoids a zero-sized bitmap, which createBitmap rejects, if the window
        // reports no size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshot system property overrides the output path.
        val out = File(System.getProperty("screenshot", "target/screenshot.png"))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    @Test
    fun tabsOpenTheirScreensAndBackRetracesThem() {
        val main = startFromLauncher()
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        // This local list shadows the rule field of the same name. Its order matters: back is
        // checked against the tab opened just before the last one.
        val screens = listOf(
            R.id.apps to AppsListFragment::class.java,
            R.id.devices to DevicesFragment::class.java,
            R.id.about to TabsFragment::class.java,
            R.id.settings to SettingsFragment::class.java,
        )
        for ((id, screen) in screens) {
            navigation.selectedItemId = id
            idle()
            assertEquals(screen, shown(main)!!.javaClass)
        }
        // A single back press from settings lands on the about tab, so tab switches are retraced
        // rather than replaced.
        main.onBackPressed()
        idle()
        assertEquals(R.id.about, navigation.selectedItemId)
        assertTrue(shown(main) is TabsFragment)
    }

    @Test
    fun deniedNotificationPermissionShowsTheExplanation() {
        val main = startFromLauncher()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // The denial is delivered by calling onRequestPermissionsResult with the recorded request
        // code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.title_notifications_permission), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun rxErrorsThatAreNotUndeliverableReachTheThreadsHandler() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val caught = mutableListOf<Throwable>()
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught += e }
        try {
            // The IOException reported straight to RxJavaPlugins must not reach the handler. The
            // Single with no error consumer must arrive there as OnErrorNotImplementedException,
            // which is the only entry the final check allows.
            RxJavaPlugins.onError(java.io.IOException("late"))
            Single.error<Int>(IllegalStateException("no error callback")).subscribe { _ -> }
        } finally {
            // The previous handler is restored even if subscribe throws, so later tests keep the
            // runner's handler.
            thread.uncaughtExceptionHandler = previous
        }
        assertEquals(listOf(OnErrorNotImplementedException::class.java), caught.map { it.javaClass })
    }

    @Test
    fun theExitScreenEndsTheProcessOnceItIsDestroyed() {
        // create() alone is expected to leave the activity finishing. The process kill is checked
        // only after destroy.
        val exit = Robolectric.buildActivity(ExitActivity::class.java).create()
        assertTrue(exit.get().isFinishing)
        exit.destroy()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
