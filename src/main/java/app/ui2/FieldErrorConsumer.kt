/*
 * Rx consumers that check one credential form field per instance and show or clear its inline
 * error. Index 0 requires a non-empty app name, 1 only tells the fragment that text was pasted, 2
 * checks a Huawei app id, and any other index checks an APNS key id. A valid value clears the
 * error by setting it to "".
 */
package app.ui2

import io.reactivex.rxjava3.functions.Consumer
import app.ui2.CredentialFormFragment.Companion.isValidAppleTeamId
import app.ui2.CredentialFormFragment.Companion.isValidPackageName
import com.torbevio.firebasetester.R

class FieldErrorConsumer(
    private val fragment: CredentialFormFragment,
    private val index: Int,
) : Consumer<Any> {
    /**
     * Casts text to CharSequence, so a value of another type throws ClassCastException.
     */
    override fun accept(text: Any) {
        when (index) {
            0 -> {
                fragment.binding.appNameLayout.isErrorEnabled = (text as CharSequence).isEmpty()
                fragment.binding.appNameLayout.error = if (text.isEmpty()) {
                    fragment.getString(R.string.error_empty_name)
                } else {
                    ""
                }
            }

            1 -> (text as CharSequence).let {
                // The text is cast but not read; only the paste notification runs.
                fragment.onTextPasted()
            }

            2 -> {
                // matches needs the whole string to fit. "C12345" (C plus 5 digits) passes, while
                // "C1234" or "c12345" fail.
                val hmsIdsPattern = "[C][0-9]{5,14}".toRegex()
                fragment.binding.huaweiAppIdLayout.isErrorEnabled = !hmsIdsPattern.matches(text as CharSequence)
                fragment.binding.huaweiAppIdLayout.error = if (!hmsIdsPattern.matches(text)) {
                    fragment.getString(R.string.error_huawei_app_id)
                } else {
                    ""
                }
            }

            else -> {
                // Key ids use the same check as Apple team ids.
                fragment.binding.apnsKeyIdLayout.isErrorEnabled = !(text as CharSequence).isValidAppleTeamId()
                fragment.binding.apnsKeyIdLayout.error = if (!text.isValidAppleTeamId()) {
                    fragment.getString(R.string.error_key_id)
                } else {
                    ""
                }
            }
        }
    }
}
