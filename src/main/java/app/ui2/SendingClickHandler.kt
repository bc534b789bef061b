/*
 * Handles the sending screen's clicks: each instance carries a clickId and, when invoked, works on
 * the SendingFragment's views, clipboard helpers and presenter for that id. Most ids clear or
 * submit one field. Id 6 restores the last text from historyQueue, 7 and 10 load or edit the
 * selected push template, and 9 pastes. Id 5 sends through a chain of checks (valid JSON,
 * application, device, push template, token placeholder, matching notification system), and the
 * first check that fails shows its error.
 */
package app.ui2

import android.content.Intent
import app.tasks2.DisposableUtils
import app.tasks2.containsDeviceToken
import app.tasks2.isValidJson
import app.tasks2.normalizeJson
import app.ui.BaseActivity
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.view.activities.EditorActivity
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Bound to one clickId at construction; the invoke argument is never read.
 */
class SendingClickHandler(
    private val fragment: SendingFragment,
    private val clickId: Int
) : (Any) -> Any? {
    override fun invoke(input: Any): Any? {
        // Ids 0 to 12 have their own branches; any other value, negative ones included, copies the
        // <$device_token> placeholder through the host BaseActivity, and does nothing if the
        // activity is not one.
        when (clickId) {
            0 -> {
                fragment.showReceivedNotification("")
                fragment.onTextPasted()
            } 1 -> {
                fragment.submitText(fragment.binding.receivedNotificationText)
            } 2 -> {
                fragment.showReceivedData("")
                fragment.onTextPasted()
            } 3 -> {
                fragment.submitText(fragment.binding.receivedDataMessageText)
            } 4 -> {
                fragment.binding.sendingJsonInput.setText("")
                fragment.showResponse("")
            } 5 -> {
                fragment.binding.sendingJsonInputLayout.clearFocus()
                // Text must be both non-empty and valid JSON; null text fails both == true checks
                // and lands in the error branch.
                if (fragment.binding.sendingJsonInput.text?.isNotEmpty() == true && fragment.binding.sendingJsonInput.text?.isValidJson() == true) {
                    fragment.binding.sendingJsonInput.text?.let {
                        val app = fragment.getSelectedApplication()
                        if (app == null) {
                            fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.error_application_not_found_message))
                        } else {
                            // selectedItemPosition is -1 when the spinner has nothing selected,
                            // and getOrNull(-1) gives null, so that case ends in the no-devices
                            // error just like an empty deviceVMs list.
                            val device = fragment.deviceVMs.getOrNull(fragment.binding.devicesSpinner.selectedItemPosition)

                            if (device == null) {
                                fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.en_no_devices_available_send_push))
                            } else {
                                val targetPush = fragment.getSelectedPush()
                                if (targetPush!=null) {
                                    // The text must contain the device token placeholder unless
                                    // the template's notification system is APNS; otherwise an
                                    // error is shown and nothing is sent.
                                    if (!it.containsDeviceToken() && targetPush.notificationSystem != NotificationSystemEnum.APNS) {
                                        if (it.containsDeviceToken()) fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.en_insert_device_token_placeholder, "<\$device_token>")) else fragment.showError(
                                            fragment.getString(R.string.in_you_must_insert_a_token_in_push)
                                        )
                                    } else {
                                        // The input is rewritten as normalized JSON only when it
                                        // did not come from a push and a push view model exists
                                        // with isExample false; a null view model skips the
                                        // rewrite.
                                        if (!fragment.isInputFromPush()) if (fragment.getPushVM()?.isExample == false) fragment.binding.sendingJsonInput.setText(
                                            it.normalizeJson()
                                        )

                                        // The template's notification system must equal the
                                        // selected application's, or the mismatch error is shown
                                        // instead of sending.
                                        if (targetPush.notificationSystem == app.notificationSystem) {
                                            // Substitute the device token for the placeholder, plain or unicode-escaped
                                            val requestJson = it.toString()
                                                .replace("<\$device_token>", device.token)
                                                .replace("\\u003c\$device_token\\u003e", device.token)
                                            // The NEW API version is always requested.
                                            fragment.getPresenter().onSendClick(requestJson, app, device, targetPush, FirebaseApiVersion.NEW)
                                        } else {
                                            fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.en_push_system_mismatch))
                                        }
                                    }
                                } else fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.en_select_push_template_for_application))
                            }
                        }
                    }
                } else {
                    fragment.showError(fragment.getString(com.torbevio.firebasetester.R.string.en_push_json_invalid_it_is_empty_or_not_valid_json))
                    fragment.binding.sendingJsonInputLayout.isErrorEnabled = true
                    fragment.binding.sendingJsonInputLayout.error = fragment.getString(R.string.invalid_empty_json_push)
                }
            } 6 -> {
                // Both subscriptions are disposed before setText so the old text watcher does not
                // see the restored text.
                fragment.textWatcherSubscription.dispose()
                fragment.debounceSubscription.dispose()
                // removeLastOrNull pops the most recent entry and yields null on an empty queue.
                fragment.binding.sendingJsonInput.setText(fragment.historyQueue.removeLastOrNull())
                fragment.binding.sendingJsonInput.setSelection(fragment.binding.sendingJsonInput.text?.length ?: 0)
                // textChanges emits the current text on subscribe, so with lastInputText cleared
                // the new subscription hands the restored text to onInputChanged at once; it is
                // also added to disposables.
                fragment.lastInputText = null
                fragment.textWatcherSubscription = fragment.binding.sendingJsonInput.textChanges()
                    .subscribe(fragment::onInputChanged)
                    .also { DisposableUtils.addTo(it, fragment.disposables) }
                fragment.onTextPasted()
            } 7 -> {
                // With no selected push the text stays as it is and only onTextPasted runs.
                fragment.getSelectedPush()?.let { fragment.binding.sendingJsonInput.setText(it.pushJson) }
                fragment.onTextPasted()
            } 8 -> {
                fragment.submitText(fragment.binding.sendingJsonInput)
                fragment.updatePasteButton(fragment.binding.sendingPasteButton, fragment.binding.sendingJsonInput.text)
            } 9 -> {
                fragment.pasteFromClipboard(fragment.binding.sendingJsonInput, {})
                fragment.onTextPasted()
            } 10 -> {
                // Texts are compared with all whitespace removed, so "{ \"a\": 1 }" equals
                // "{\"a\":1}". An unchanged template opens the editor on the push itself. Edited
                // text goes as extras with the application's platform and notification system,
                // which default to ANDROID and FIREBASE when no application is selected. Nothing
                // happens without a selected push.
                fragment.getSelectedPush()?.let { push ->
                    val intent = if (push.pushJson.replace("\\s+".toRegex(), "") == fragment.binding.sendingJsonInput.text.toString()
                            .replace("\\s+".toRegex(), "")
                    ) EditorActivity.newIntent(fragment.requireContext(), push) else Intent(
                        fragment.requireContext(),
                        EditorActivity::class.java
                    ).apply {
                        putExtra("pushJsonString", fragment.binding.sendingJsonInput.text?.normalizeJson().toString())
                        putExtra("platformType", (fragment.getSelectedApplication()?.platform ?: PlatformEnum.ANDROID).toString())
                        putExtra(
                            "notificationSystemType",
                            (fragment.getSelectedApplication()?.notificationSystem ?: NotificationSystemEnum.FIREBASE).toString()
                        )
                    }

                    fragment.startActivity(intent)
                }
            } 11 -> {
                fragment.showResponse("")
                fragment.onTextPasted()
            } 12 -> {
                fragment.submitText(fragment.binding.responseText)
            } else -> {
                (fragment.requireActivity() as? BaseActivity)?.copyTextWithMessageId(
                    com.torbevio.firebasetester.R.string.in_it_is_a_firebase_device_token_and_you_can_use_it_in_the_json_as,
                    "<\$device_token>", fragment.getString(R.string.device_token)
                )
            }
        }
        // The same Unit is returned whichever id ran.
        return Unit
    }
}
