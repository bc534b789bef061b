// Stand-ins for androidx core's ActivityRecreator (package-private there): the reflected members
// it looks up (the activity's token and main-thread fields; no stop or relaunch method is looked up
// here, so a plain recreate is used), and its lifecycle check callbacks
// (RecreationCallbacks).
package recreation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreatorSupport {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fixed at null in this stub, whereas androidx ActivityRecreator looks these methods up by
     * reflection and leaves one null only when its lookup fails.
     */
    @JvmField val performStop: Method? = null
    @JvmField val performStopWithReason: Method? = null
    @JvmField val relaunchMethod: Method? = null
    @JvmField val stopMethod: Method? = null
    @JvmField val legacyStopMethod: Method? = null
    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
}

open class RecreationCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField var recreatingToken: Any? = null
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
