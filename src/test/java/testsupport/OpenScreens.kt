/*
 * A JUnit rule that builds activities with Robolectric's controllers and keeps them. After each
 * test it pauses, stops and destroys every one in the order they were opened.
 */
package testsupport

import android.app.Activity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.content.Intent

/**
 * Opens screens for a test and closes them after it, so their event subscriptions (EventBus is
 * shared by all tests) end with the test.
 */
class OpenScreens : ExternalResource() {
    /**
     * Never cleared, but JUnit creates a fresh rule for each test instance, so the list only ever
     * holds one test's screens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    override fun after() {
        // Each controller goes through pause and stop before destroy, following the lifecycle
        // order.
        opened.forEach { it.pause().stop().destroy() }
    }
}
