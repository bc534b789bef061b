/*
 * Shares the stored Firebase token, headed by the Firebase system title, through MainActivity;
 * when the fragment sits in any other activity the click does nothing.
 */
package app.ui2

import android.view.View
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.MainActivity

class ShareFirebaseTokenLambda(
    val owner :TokensFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {

        val title = owner.getString(R.string.array_of_notification_systems_firebase)

        val activity = owner.requireActivity()
        if( activity is MainActivity)
            activity.share(title, "$title:\n\n\n${owner.prefs.device.firebaseMessagingToken}")
    }
}
