/*
 * Rx consumers that validate one form field per instance and toggle its inline error. Index 0
 * checks the package name, 1 requires a non-empty Firebase project id, and any other index checks
 * the Apple team id. A valid value clears the message by setting it to "".
 */
package app.ui2

import io.reactivex.rxjava3.functions.Consumer
import app.ui2.CredentialFormFragment.Companion.isValidAppleTeamId
import app.ui2.CredentialFormFragment.Companion.isValidPackageName
import com.torbevio.firebasetester.R

class FieldValidityConsumer(
    private val fragment: CredentialFormFragment,
    private val index: Int,
) : Consumer<Any> {
    /**
     * Casts the value to CharSequence, so a value of another type throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (index) {
            0 -> {
                fragment.binding.appPackageNameLayout.isErrorEnabled = !(value as CharSequence).isValidPackageName()
                fragment.binding.appPackageNameLayout.error = if (!value.isValidPackageName()) {
                    fragment.getString(R.string.error_package_name)
                } else {
                    ""
                }
            }

            1 -> {
                // Any non-empty text counts as valid; a single space passes.
                fragment.binding.firebaseProjectNameLayout.isErrorEnabled = !((value as CharSequence).length > 0)
                fragment.binding.firebaseProjectNameLayout.error = if (value.length > 0) {
                    ""
                } else {
                    fragment.getString(R.string.error_project_id)
                }
            }

            else -> {
                // Uses the same check as the APNS key id field in FieldErrorConsumer.
                fragment.binding.appleTeamIdLayout.isErrorEnabled = !(value as CharSequence).isValidAppleTeamId()
                fragment.binding.appleTeamIdLayout.error = if (!value.isValidAppleTeamId()) {
                    fragment.getString(R.string.error_team_id)
                } else {
                    ""
                }
            }
        }
    }
}
