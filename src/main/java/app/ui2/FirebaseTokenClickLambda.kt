/*
 * A click handler that asks the owning tokens fragment to confirm the stored Firebase messaging
 * token, ignoring the clicked view.
 */
package app.ui2

import android.view.View
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum

class FirebaseTokenClickLambda(
     val owner :TokensFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.showConfirmDialog(
            owner.prefs.device.firebaseMessagingToken,
            NotificationSystemEnum.FIREBASE
        )
    }
}
