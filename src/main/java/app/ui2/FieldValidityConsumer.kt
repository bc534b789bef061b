package app.ui2

import T4.b_2

/**
 * Index 0 is the package name, 1 is the project id and any other value is the team id. A valid
 * value clears error to "".
 */
class FieldValidityConsumer(
    private val fragment: CredentialFormFragment,
    private val index: Int,
) : b_2<Any?> {
    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                fragment.binding.packageNameLayout.isErrorEnabled = !CredentialFormFragment.isValidPackageName(value as CharSequence)
                fragment.binding.packageNameLayout.error = if (!CredentialFormFragment.isValidPackageName(value)) {
                    fragment.getString(2131820837)
                } else {
                    ""
                }
            }

            1 -> {
                // Any non-empty text passes, even whitespace only, matching the save check.
                fragment.binding.projectIdLayout.isErrorEnabled = !((value as CharSequence).length > 0)
                fragment.binding.projectIdLayout.error = if (value.length > 0) {
                    ""
                } else {
                    fragment.getString(2131820835)
                }
            }

            else -> {
                fragment.binding.teamIdLayout.isErrorEnabled = !CredentialFormFragment.isValidAppleTeamId(value as CharSequence)
                fragment.binding.teamIdLayout.error = if (!CredentialFormFragment.isValidAppleTeamId(value)) {
                    fragment.getString(2131820834)
                } else {
                    ""
                }
            }
        }
    }
}
