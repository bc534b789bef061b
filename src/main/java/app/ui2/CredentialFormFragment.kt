/*
 * Edits one application's push-credential record. Inputs are seeded from an ApplicationVM passed
 * as the "extraVM" argument, or from the plain "platformType" and "notificationSystemType"
 * strings, and each input gets a text-change subscription. The notification-system spinner decides
 * which credential fields are visible. Every change to the token input, and each resume,
 * recomputes the restore, copy and paste button states through onTextPasted. A token can be loaded
 * from a picked URI in onActivityResult, and granted permission results re-enter that method.
 * Dependencies are injected in onAttach, before onCreateView uses the presenter.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.binding.ApplicationEditBinding
import component.AppComponent
import app.dialogs.ConfirmDialogFragment
import app.dialogs.ConfirmDialogListener
import app.push2.AppsPresenter
import app.push2.BasePresenter
import app.tasks2.DisposableUtils
import app.tasks2.TokenReader
import app.tasks2.normalizeJson
import app.tasks2.setVisible
import app.tasks2.subscribeClicks
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding4.widget.textChanges
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.regex.Pattern

/**
 * Also serves as the confirm-dialog listener, so a positive answer to the delete dialog removes
 * the record through the presenter.
 */
class CredentialFormFragment : BaseInputFragment<AppsPresenter, ApplicationEditView>(), ApplicationEditView, ConfirmDialogListener {

    /**
     * The view handed to the presenter side is this fragment itself.
     */
    override val mvpView: ApplicationEditView = this

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: AppsPresenter
    override fun getPresenter(): BasePresenter = presenter
    /**
     * Set in onCreateView; onResume and onTextPasted rely on it being inflated first.
     */
    internal lateinit var binding: ApplicationEditBinding
    /**
     * Null means no existing record, so the delete button is disabled and a delete click only
     * navigates back.
     */
    private var applicationVM: ApplicationVM? = null
    /**
     * Filled only from the "platformType" argument and used as a fallback when choosing the
     * initial platform.
     */
    private var platform: PlatformEnum? = null

    override fun onResume() {
        super.onResume()

        // Recomputes the token button states, because the input text or stored token may differ
        // from what the buttons showed before the pause.
        onTextPasted()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ApplicationEditBinding.inflate(inflater, container, false)

        // apply ignores its own result; the field is assigned only when the serializable argument
        // really is an ApplicationVM, so a missing or foreign value leaves it null.
        arguments?.getSerializable("extraVM").apply {
            if (this is ApplicationVM) {
                applicationVM = this
            }
        }

        // A null or empty string leaves platform null rather than passing it to fromString.
        arguments?.getString("platformType").apply {
            if (!this.isNullOrEmpty()) {
                platform = PlatformEnum.fromString(arguments?.getString("platformType"))
            }
        }

        binding.appNameInput.apply {

            setText(getAppName())

            // Each subscription is added to disposables so it is released together with the
            // fragment's other subscriptions.
            DisposableUtils.addTo(textChanges().subscribe(FieldErrorConsumer(this@CredentialFormFragment, 0)), disposables)
        }
        binding.appPackageNameInput.apply {

            // Falls back from the stored record to the argument cast again, and finally to an
            // empty string, so the field is never set to null.
            setText(applicationVM?.packageName ?: (arguments
                    ?.getSerializable("extraVM") as? ApplicationVM)
                    ?.packageName ?: "")

            DisposableUtils.addTo(textChanges().subscribe(FieldValidityConsumer(this@CredentialFormFragment, 0)), disposables)
        }
        binding.tokenLayout.input.setHint(R.string.paste_your_google_service_account_credentials_here)

        // For FIREBASE the stored token is shown normalized, but a null or empty normalization
        // result keeps the raw text.
        var tokenJson: String? = getTokenJson()
        if (getNotificationSystem() == NotificationSystemEnum.FIREBASE && tokenJson != null) {
            val normalized = tokenJson.normalizeJson()
            if (normalized != null && normalized.isNotEmpty()) {
                tokenJson = normalized
            }
        }

        binding.tokenLayout.input.setText(tokenJson)

        // Every edit, paste or restore goes through onTextPasted so the three token buttons stay
        // in step with the text.
        DisposableUtils.addTo(binding.tokenLayout.input.textChanges()
                .subscribe { onTextPasted() }, disposables)

        // Posting defers one more recompute until the input has been attached and the setText
        // above has taken effect.
        binding.tokenLayout.input.post {
            onTextPasted()
        }

        binding.firebaseProjectNameInput.apply {
            setText(applicationVM?.firebaseProjectName ?: (arguments
                    ?.getSerializable("extraVM") as? ApplicationVM)
                    ?.firebaseProjectName ?: "")

            DisposableUtils.addTo(textChanges().subscribe(FieldValidityConsumer(this@CredentialFormFragment, 1)), disposables)
        }
        binding.huaweiAppIdInput.apply {

            setText(applicationVM?.huaweiPushAppId ?: (arguments
                    ?.getSerializable("extraVM") as? ApplicationVM)
                    ?.huaweiPushAppId ?: "")

            DisposableUtils.addTo(textChanges().subscribe(FieldErrorConsumer(this@CredentialFormFragment, 2)), disposables)
        }
        binding.appleTeamIdInput.apply {

            setText(applicationVM?.apnsTeamId ?: (arguments
                    ?.getSerializable("extraVM") as? ApplicationVM)
                    ?.apnsTeamId ?: "")

            DisposableUtils.addTo(textChanges().subscribe(FieldValidityConsumer(this@CredentialFormFragment, 2)), disposables)
        }
        binding.apnsKeyIdInput.apply {

            setText(applicationVM?.apnsKeyId ?: (arguments
                    ?.getSerializable("extraVM") as? ApplicationVM)
                    ?.apnsKeyId ?: "")

            DisposableUtils.addTo(textChanges().subscribe(FieldErrorConsumer(this@CredentialFormFragment, 3)), disposables)
        }

        val platforms = PlatformEnum.valuesList
        binding.platformSpinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item_platform, platforms)
        // Resolution order is the record's platform, the argument record, the platform field, then
        // a fresh parse of "platformType".
        val platformType = applicationVM?.platform ?: (arguments
                ?.getSerializable("extraVM") as? ApplicationVM)
                ?.platform ?: platform
                ?: PlatformEnum.fromString(arguments?.getString("platformType"))
        // indexOf returns -1 for a platform that is absent from the list, and then the spinner
        // keeps its default position.
        platforms.indexOf(platformType).apply {
            if (this > -1 && this < platforms.size) {
                binding.platformSpinner.setSelection(this)
            }
        }
        binding.platformSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        val notificationSystems = NotificationSystemEnum.valuesList
        binding.notificationSystemSpinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item_notification_system, notificationSystems)
        // Same guarded preselection for the notification system taken from the record or the
        // arguments.
        notificationSystems.indexOf(getNotificationSystem())
                .apply {
                    if (this > -1 && this < notificationSystems.size) {
                        binding.notificationSystemSpinner.setSelection(this)
                    }
                }
        // Runs after setSelection, so selectedItemPosition already reflects the preselected system
        // and the first layout matches it.
        this.updateFieldVisibility()
        binding.notificationSystemSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateFieldVisibility()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        (binding.tokenLayout.restoreButton).apply {

            subscribeClicks {
                // Resets the input to the stored token; the resulting text change then re-enables
                // or disables the buttons.
                binding.tokenLayout.input.setText(getTokenJson())
            }
        }

        (binding.tokenLayout.copyButton).apply {

            subscribeClicks {
                ApplicationEditActionHandler(this@CredentialFormFragment, 1)(this)
            }
        }

        (binding.tokenLayout.pasteButton).apply {

            subscribeClicks {
                ApplicationEditActionHandler(this@CredentialFormFragment, 3)(this)
            }
        }

        // Delete is usable only for an existing record, and the drawable mirrors that enabled
        // state.
        binding.buttonsLayout.deleteButton.isEnabled = applicationVM != null

        binding.buttonsLayout.deleteButton.background = ContextCompat
                .getDrawable(requireContext(), if (applicationVM == null) R.drawable.button_disabled
                else R.drawable.button_background)

        (binding.getTokenFromFileButton).apply {

            subscribeClicks(disposables) {
                // request codes 7 and 8 are handled in onActivityResult
                ApplicationEditActionHandler(this@CredentialFormFragment, 4)(this)
            }
        }

        (binding.buttonsLayout.deleteButton).apply {

            subscribeClicks {
                // Without a record there is nothing to confirm, so the click just goes back.
                if (applicationVM == null) {
                    requireActivity().onBackPressed()
                    return@subscribeClicks
                }
                // The formatted message doubles as the dialog's fragment-manager tag.
                val appName = getString(R.string.do_you_really_want_to_delete_all_projects_from_the_project, this@CredentialFormFragment.getAppName())

                ConfirmDialogFragment
                        .confirmDialog(appName).show(parentFragmentManager, appName)
            }
        }

        (binding.buttonsLayout.saveButton).apply {

            subscribeClicks {
                // The form is checked and saved by the handler's rules.
                ApplicationEditActionHandler(this@CredentialFormFragment, 6)(this)
            }
        }

        onTextPasted()
        return binding.root
    }

    override fun onDialogNegativeClick(dialog: ConfirmDialogFragment) {

    }

    /**
     * Takes the id from the record or the argument record; if both are null nothing is removed,
     * but the dialog is still dismissed.
     */
    override fun onDialogPositiveClick(dialog: ConfirmDialogFragment) {

        (applicationVM?.id ?: (arguments
                ?.getSerializable("extraVM") as? ApplicationVM)
                ?.id)?.apply {
            val id = this

            // The id is converted to Long for the presenter, and the display name goes with it.
            presenter.removeApplication(id.toLong(), getAppName())
        }

        dialog.dismiss()
    }

    /**
     * Restore is enabled only when a non-empty stored token exists and differs from the input, so
     * stored "{a}" with input "{a}" disables it and an empty input enables it. Copy needs a
     * non-empty input, and the paste button state is derived from the current text.
     */
    public override fun onTextPasted() {
        binding.tokenLayout.input.apply {

            (binding.tokenLayout.restoreButton).apply {
                setRestoreButtonState(this
                        , binding.tokenLayout.input.text?.toString() != getTokenJson() && getTokenJson()?.isNotEmpty() == true
                )
            }
            (binding.tokenLayout.copyButton).apply {

                setCopyButtonState(this, binding.tokenLayout.input.text?.takeIf { it.isNotEmpty() } != null)
            }
            (binding.tokenLayout.pasteButton).apply {

                updatePasteButton(this, binding.tokenLayout.input.text)
            }
        }
    }

    /**
     * Exactly one system's fields show: APNS shows team ID and key ID, FIREBASE shows the project
     * name, HUAWEI_PUSH shows the app ID, and the token layout is not touched here.
     */
    private fun updateFieldVisibility() {
        getSelectedNotificationSystem().apply {
            binding.appleTeamIdLayout.setVisible(this == NotificationSystemEnum.APNS)
            binding.apnsKeyIdLayout.setVisible(this == NotificationSystemEnum.APNS)
            binding.firebaseProjectNameLayout.setVisible(this == NotificationSystemEnum.FIREBASE)
            binding.huaweiAppIdLayout.setVisible(this == NotificationSystemEnum.HUAWEI_PUSH)
        }
    }

    /**
     * Reads the live spinner choice; an out-of-range position such as -1 when nothing is selected
     * falls back to the record or argument value.
     */
    internal fun getSelectedNotificationSystem(): NotificationSystemEnum {
        val notificationSystems = NotificationSystemEnum.valuesList
        val position = binding.notificationSystemSpinner.selectedItemPosition
        return if (position > -1 && position < notificationSystems.size) notificationSystems[position] else getNotificationSystem()
    }

    internal fun getAppName(): String {
        return applicationVM?.getTitleName() ?: (arguments
                ?.getSerializable("extraVM") as? ApplicationVM)
                ?.getTitleName() ?: ""
    }

    /**
     * Falls back to parsing the "notificationSystemType" argument when no record supplies a
     * system.
     */
    private fun getNotificationSystem(): NotificationSystemEnum {
        return applicationVM?.notificationSystem ?: (arguments
                ?.getSerializable("extraVM") as? ApplicationVM)
                ?.notificationSystem ?: NotificationSystemEnum.fromString(arguments?.getString("notificationSystemType"))
    }

    /**
     * May return null, which onTextPasted treats as no stored token.
     */
    internal fun getTokenJson(): String? {
        return applicationVM?.tokenJson ?: (arguments
                ?.getSerializable("extraVM") as? ApplicationVM)
                ?.tokenJson
    }

    /**
     * Injection happens before super.onAttach, so the fields are set before base-class code runs.
     */
    override fun onAttach(context: Context) {
        (component as AppComponent).also { appComponent2 ->
            viewModelFactory = appComponent2.viewModelFactoryProvider.get()
            prefs = appComponent2.prefsProvider.get()
            shareTools = appComponent2.intentHelperProvider.get()
            presenter = appComponent2.appsPresenterProvider.get()
        }
        super.onAttach(context)
    }

    /**
     * Only successful results carrying an Intent are handled; codes 7 and 8 both load the returned
     * URI, and code 9 clicks the file button again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                7 -> {
                    val uri = data.data
                    if (uri != null) {
                        (uri as Uri?)?.apply {
                            this@CredentialFormFragment.loadTokenFromUri(this)
                        }
                    }
                }
                8 -> {
                    val uri = data.data
                    uri?.let { v -> (v as? Uri)?.also { u -> loadTokenFromUri(u) } }
                }
                9 -> {
                    binding.getTokenFromFileButton.performClick()
                }
            }
        }
    }

    /**
     * The storage permissions asked for before the file picker (code 9) are answered here; once
     * granted, the picker opens through the code 9 branch above.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission must be granted; an empty grantResults array is ignored. The same
        // requestCode is forwarded with an empty Intent, which satisfies the non-null data check.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onActivityResult(requestCode, Activity.RESULT_OK, Intent())
        }
    }

    /**
     * Grants read and write URI permission to its own package before reading. After reading it
     * post-processes by the selected system, and it writes only a successful, non-null result into
     * the token input.
     */
    fun loadTokenFromUri(uri: Uri) {
        var json: String?
        requireContext().grantUriPermission(requireContext().packageName, uri
                , Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            // content URIs go through the content resolver, anything else is read as a file path
            json = if (Pattern.compile("^([/\\\\]+)?content:[/\\\\]+").matcher(uri.toString()).find()) {
                TokenReader.readFromUri(requireContext(), uri)
            } else {
                val stream = FileInputStream(File(uri.path))
                TokenReader.readStream(stream).also { stream.close() }
            }.let {
                // The branch follows the spinner's current choice, not the stored record.
                when (getSelectedNotificationSystem()) {
                    NotificationSystemEnum.FIREBASE -> {
                        it
                    }
                    NotificationSystemEnum.APNS -> {
                        it
                    }
                    NotificationSystemEnum.HUAWEI_PUSH -> {
                        // Huawei content has all whitespace removed, so "ab c\n" becomes "abc";
                        // Firebase and APNS text passes through unchanged.
                        it!!.replace(("\\s+").toRegex(), "")
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file gets the generic message; any other exception includes its message in
            // the error text.
            this@CredentialFormFragment.showError(getString(R.string.failed_to_read_key_file_))
            json = null
        } catch (e: Exception) {
            e.message.let { m ->
                getString(R.string.failed_to_read_key_file_with_reason_s, m).apply {
                    this@CredentialFormFragment.showError(this)
                }
            }
            json = null
        }

        if (json != null) {
            // Setting the text on the UI thread also fires the text-change subscription, which
            // refreshes the token buttons.
            requireActivity().runOnUiThread {
                binding.tokenLayout.input.setText(json)
            }
        }
    }

    companion object {

        /**
         * For example "ABCDE12345" passes, while "abcde12345" and the nine-character "ABCDE1234"
         * fail, because matches requires the whole text.
         */
        @JvmStatic
        fun CharSequence.isValidAppleTeamId(): Boolean {
            // ten characters, each a digit or an upper-case letter
            return "[0-9A-Z]{10}".toRegex().matches(this)
        }

        /**
         * "com.example" passes; "app", "com..x" and "my_app.x" fail because a single segment, an
         * empty segment and an underscore are rejected.
         */
        @JvmStatic
        fun CharSequence.isValidPackageName(): Boolean {
            // at least two alphanumeric segments joined by dots
            return "[a-zA-Z0-9]+([.][a-zA-Z0-9]+)+".toRegex().matches(this)
        }

        @JvmStatic
        fun extractProjectId(token: String): String? {
            // The TypeToken keeps the Map<String, Any> generic type at runtime so Gson builds a
            // map from the JSON object.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // {"project_id":"demo"} yields "demo" and a missing key yields null. Unparsable text,
            // or a project_id that is not a string (Gson reads numbers as Double, so the cast
            // throws), is caught and also yields null.
            return try {
                val config: Map<String, Any> = Gson().fromJson(token, type)
                config["project_id"] as String?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
