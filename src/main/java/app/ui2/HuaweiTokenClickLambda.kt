/*
 * A click handler that hands the stored Huawei messaging token to the tokens fragment's confirm
 * dialog, tagged HUAWEI_PUSH.
 */
package app.ui2

import android.view.View
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum

class HuaweiTokenClickLambda(
    val owner :TokensFragment,

) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.showConfirmDialog(owner.prefs.device.huaweiMessagingToken, NotificationSystemEnum.HUAWEI_PUSH)
    }
}
