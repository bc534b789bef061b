/*
 * Maps a settings-list row position to the action that row starts. The handler is built with the
 * fragment and the row's position, and `invoke` then branches on that position. Most branches get
 * the fragment back through its presenter's view and go through `MainActivity` to open a link or
 * share text. The others show a dialog, open the system app-details screen, or start
 * `WebViewActivity`. Every branch except the info dialog does nothing when the presenter's view is
 * null, and the link branches also do nothing when the host activity is not a `MainActivity`.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.presentation.DialogBuilder
import app.presentation.DialogType
import app.support.IntentHelper
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.MainActivity
import com.torbevio.firebasetester.view.activities.WebViewActivity

/**
 * Being a `(View) -> Unit` lets an instance be passed straight in as a click callback. The
 * position is fixed at construction, so one handler always runs the same branch whatever view is
 * clicked.
 */
class ClickHandler(private val settingsFragment: SettingsFragment, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when(position) {
            // `as SettingsFragment?` gives null only when the presenter's view is null, which
            // skips the branch. A non-null view of another type throws `ClassCastException`
            // instead.
            0 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                intent = IntentHelper.createViewIntent("https://www.flaticon.com/")
                        )
                    }
                }
            }
            1 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                intent = IntentHelper.createViewIntent("https://icons8.com")
                        )
                    }
                }
            }
            2 -> {
                // With the permission the row only shows an info dialog. Without it the user is
                // sent to this app's system details screen, whose `package:` URI is built from the
                // fragment's own package name.
                if(settingsFragment.hasNotificationPermission()) {
                    settingsFragment.showDialog(DialogBuilder().apply {
                        this.type = DialogType.INFO
                        this.messageResId = R.string.теперь_сообщения_будут_приходить_со_статусом_success
                    })
                } else {
                    (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                        fragment.startActivity(Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:" + fragment.requireContext().packageName)
                        ))
                    }
                }
            }
            3 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                when {
                                    // The three checks run in order and the first true one wins.
                                    // Each asks whether a group-invite link would be handled by a
                                    // package whose name contains the given part, and if so opens
                                    // a direct chat link in that messenger. If none match, support
                                    // is reached by email.
                                    fragment.shareTools.isHandledByPackage(
                                            intent = IntentHelper.createViewIntent("https://vk.me/join/exampleGroupInvite"),
                                            packageNamePart = "com.vkontakte"
                                    ) -> IntentHelper.createViewIntent("https://vk.me/example_user")

                                    fragment.shareTools.isHandledByPackage(
                                            intent = IntentHelper.createViewIntent("https://t.me/+exampleGroupInvite"),
                                            packageNamePart = "org.telegram"
                                    ) -> IntentHelper.createViewIntent("https://t.me/example_user")

                                    fragment.shareTools.isHandledByPackage(
                                            intent = IntentHelper.createViewIntent("https://chat.whatsapp.com/exampleGroupInvite"),
                                            packageNamePart = "com.whatsapp"
                                    ) -> IntentHelper.createViewIntent("https://wa.me/15550100000")

                                    else -> with(fragment.shareTools.context) {
                                        val subject = getString(R.string.support_subject)
                                        // A single space is passed as the format argument of the
                                        // support text.
                                        val text = getString(R.string.support_text, " ")
                                        Intent(
                                                "android.intent.action.SENDTO",
                                                Uri.parse("mailto:")).apply {
                                            // This replaces the bare `mailto:` data given to the
                                            // constructor with one that also carries the address,
                                            // subject and body. The extras below repeat the same
                                            // values, so a mail app can read them either from the
                                            // URI or from the extras.
                                            data = Uri.parse(
                                                    "mailto:support@app.example?subject=${subject}&body=${text}"
                                            )
                                            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                                            putExtra(Intent.EXTRA_SUBJECT, subject)
                                            putExtra(Intent.EXTRA_TEXT, text)
                                        }
                                    }
                                }
                        )
                    }
                }
            }
            4 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                intent = IntentHelper.createViewIntent("https://play.google.com/store/apps/developer?id=example_developer")
                        )
                    }
                }
            }
            5 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                intent = IntentHelper.createViewIntent("https://boosty.to/example_project")
                        )
                    }
                }
            }
            6 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    val title = fragment.getString(R.string.мое_приложение)
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        // The share description is the title, a blank line, then the rate-app
                        // string with the store link substituted into it.
                        share(
                                title = title,
                                description = title.plus("\n\n").plus(fragment.getString(R.string.прошу_оценить_приложение, "https://play.google.com/store/apps/details?id=com.example.app"))
                        )
                    }
                }
            }
            // Both dialog rows use their class's simple name as the fragment tag on the parent
            // fragment manager.
            7 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    SendErrorDialogFragment().show(fragment.parentFragmentManager, SendErrorDialogFragment::class.java.simpleName)
                }
            }
            8 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    MessengerPickerDialogFragment().show(fragment.parentFragmentManager, MessengerPickerDialogFragment::class.java.simpleName)
                }
            }
            9 -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    (fragment.requireActivity() as? MainActivity)?.apply {
                        openExternalIntent(
                                intent = IntentHelper.createViewIntent("https://play.google.com/store/apps/details?id=com.example.app")
                        )
                    }
                }
            }
            else -> {
                (settingsFragment.getPresenter().view as SettingsFragment?)?.also { fragment ->
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.privacy_policy)
                    val subTitle = fragment.getString(R.string.app_name)
                    // The locale flag picks which bundled HTML asset is loaded. The remote start
                    // URL, error URL and error asset are passed as explicit null strings, so the
                    // keys are present but empty.
                    val startAssetFileUrl = if(fragment.prefs.device.isRuLocale) {
                        "file:///android_asset/privacy_policy_ru.html"
                    } else {
                        "file:///android_asset/privacy_policy_en.html"
                    }
                    Intent(context, WebViewActivity::class.java).apply {
                        putExtra("title", title)
                        putExtra("subTitle", subTitle)
                        putExtra("startUrl", null as String?)
                        putExtra("errorUrl", null as String?)
                        putExtra("startAssetFileUrl", startAssetFileUrl)
                        putExtra("errorAssetFileUrl", null as String?)
                    }.also {
                        fragment.startActivity(it)
                    }
                }
            }
        }
    }
}
