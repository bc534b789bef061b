/*
 * Long-press handler whose kind picks the action: 0 and 1 ask a TokensFragment owner to confirm
 * its Firebase or Huawei token; any other kind copies the text "<$device_token>" through a
 * BaseActivity.
 */
package app.ui2

import android.view.View
import app.ui.BaseActivity
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum

class TokenLongClickListener(
    val owner :BaseMvpFragment<*, *>,
    val kind:Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {

    when(kind){
        0 -> return (owner as TokensFragment).showConfirmDialog((owner as TokensFragment).prefs.device.firebaseMessagingToken,
            NotificationSystemEnum.FIREBASE  )
        1 -> return (owner as TokensFragment).showConfirmDialog((owner as TokensFragment).prefs.device.huaweiMessagingToken,
            NotificationSystemEnum.HUAWEI_PUSH )
        else -> {val activity = (owner as SendingFragment).requireActivity()
            if (activity is BaseActivity) {
                return activity.copyTextWithMessageId(R.string.fragment_view_token_your_token, "<\$device_token>", (owner as SendingFragment).getString(
                            R.string.fragment_view_token_device_token))
                    }
                    }
    }
        return false
    }

}
