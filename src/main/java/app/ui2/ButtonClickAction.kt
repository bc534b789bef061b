/*
 * Dispatches clicks on the push-edit screen by an integer button id. Ids 0 to 4 fill, submit or
 * paste into the JSON editor, or open confirm dialogs, and any other id runs the save path. Saving
 * builds a PushEditVM from the name field, the current time, both spinners and the normalized
 * JSON. It then either updates a stored push through an asynchronous database lookup or creates a
 * new one and closes the screen. When the fragment reports saving as disabled, it shows a general
 * error and marks each failing field instead.
 */
package app.ui2

import android.view.View
import app.lambdas.LambdaConsumer
import app.dialogs.ConfirmDialogFragment
import app.push2.PushesPresenter
import app.mvp.PushEditView
import app.tasks2.containsDeviceToken
import app.tasks2.isValidJson
import app.tasks2.normalizeJson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.PushEditVM
import java.util.Locale

/**
 * Works as a click listener because it is itself a function from View to Unit, and each instance
 * handles one fixed button id.
 */
class ButtonClickAction(
    private val fragment: PushEditFragment,
    private val buttonId : Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (buttonId) {
            0 -> {
                // Puts the fragment's current push JSON text into the editor input.
                BaseInputFragment.fillEditText(
                    fragment.getPushJsonText(),
                    fragment.binding.jsonEditor.input
                )
            }

            1 -> {
                fragment.submitText(fragment.binding.jsonEditor.input)
                // Runs after submitText so the paste button state reflects the input text as it
                // stands after submission.
                fragment.updatePasteButton(fragment.binding.jsonEditor.pasteButton,
                    fragment.binding.jsonEditor.input.text)
            }

            2 ->
                fragment.pasteFromClipboard(
                    fragment.binding.jsonEditor.input,
                    IgnoreTextFunction
                )

            3 -> {
                ConfirmDialogFragment().apply {
                    arguments?.apply {
                        putString("arg_title", null)
                        putString("arg_description", null)
                    }
                }.show(
                    fragment.parentFragmentManager, ConfirmDialogFragment::class.java.simpleName
                )
            }

            4 -> {
                // The exit text is lowercased with Locale.ROOT so the result does not depend on
                // the device language.
                fragment.showConfirmDialog(fragment.getString(R.string.confirm_exit_text).lowercase(Locale.ROOT), fragment.getTitleText())
            }

            else -> {
                val platforms = PlatformEnum.valuesList
                // Spinner positions are used directly as list indices, so the spinner item order
                // must match the order of valuesList. The second spinner picks the platform and
                // the first picks the notification system.
                val platformIndex: Int = fragment.binding.secondSpinner.selectedItemPosition
                val notificationSystems = NotificationSystemEnum.valuesList
                val notificationSystemIndex: Int = fragment.binding.firstSpinner.selectedItemPosition
                if (fragment.isSaveEnabled()) {
                    // The save time is taken from System.currentTimeMillis at the moment of the
                    // click.
                    val pushEditVM = PushEditVM(
                        fragment.binding.inputField.text.toString(),
                        System.currentTimeMillis(),
                        platforms[platformIndex],
                        notificationSystems[notificationSystemIndex],
                        fragment.binding.jsonEditor.input.text?.let { it.normalizeJson() }.toString()
                    )
                    val presenter: PushesPresenter = fragment.presenter
                    val pushId: Number? = fragment.getPushId()
                    // A non-null id means an existing push is being edited; a null id means a new
                    // push is created.
                    if (pushId != null) {
                        // Load the stored push first and update it with the edited values
                        val disposable = presenter.repository.database.savedPushesDao()
                            .getPushesById(pushId.toLong())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LambdaConsumer(7, presenter, pushEditVM), { })
                        // The subscription is added to the presenter's shared disposables and also
                        // kept as pushDisposable, so the presenter holds it both ways.
                        presenter.disposables.add(disposable)
                        presenter.pushDisposable = disposable
                    } else {
                        // The create path shows the saved confirmation and closes the screen
                        // within this same click.
                        presenter.repository.createPush(pushEditVM)
                        presenter.showConfirmationById(R.string.push_saved)
                        (presenter.view as PushEditView?)?.closeScreen()
                    }
                } else {
                    // Show the validation failure message
                    fragment.showError(fragment.getString(R.string.validation_failed))

                    // Check for errors in the input fields and display error messages accordingly
                    if (fragment.binding.inputField.text.isNullOrEmpty()) {
                        fragment.binding.inputLayout.isErrorEnabled = true
                        fragment.binding.inputLayout.error = fragment.getString(R.string.validation_field_error)
                    }
                    // Each check runs on its own, so several fields can show errors at the same
                    // time.
                    if (!fragment.binding.jsonEditor.input.text.toString().isValidJson()) {
                        fragment.binding.jsonEditor.inputLayout.isErrorEnabled = true
                        fragment.binding.jsonEditor.inputLayout.error =
                            fragment.getString(R.string.validation_json_error)
                    }
                    // Null text counts as missing the token because the result is compared with
                    // true. When the JSON is both invalid and missing the token, this message
                    // replaces the JSON error because it is set last on the same layout.
                    if (fragment.binding.jsonEditor.input.text?.let { it.containsDeviceToken() } != true) {
                        fragment.binding.jsonEditor.inputLayout.isErrorEnabled = true
                        fragment.binding.jsonEditor.inputLayout.error =
                            fragment.getString(R.string.validation_token_error, "<\$device_token>")
                    }
                }
            }
        }
    }
}
