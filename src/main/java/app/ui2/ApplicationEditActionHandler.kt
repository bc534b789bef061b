/*
 * Runs the credential form's click, paste, file-pick and save actions, one per index given at
 * construction, on the fragment's binding and presenter. The token field is the hub: paste (3) and
 * text changes (2) can copy a Firebase project id out of it, and the file picker (4) is chosen by
 * the selected notification system and Android version. Saving validates name, package, token,
 * platform and the selected system's fields. It then builds an ApplicationEditVM and subscribes a
 * package-and-platform lookup whose result goes to ApplicationSaveConsumer. Failure shows a form
 * error and marks the name, package and token fields that are wrong.
 */
package app.ui2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.ApplicationEditVM
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import consumers.ApplicationSaveConsumer
import java.util.Locale
import androidx.core.content.ContextCompat
import app.ui2.CredentialFormFragment.Companion.isValidAppleTeamId
import app.ui2.CredentialFormFragment.Companion.isValidPackageName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.torbevio.firebasetester.R

/**
 * Each instance performs one fixed action chosen by index. The value must be a View for every
 * index except 2, which needs a CharSequence; any other type makes the cast throw
 * ClassCastException.
 */
class ApplicationEditActionHandler(
    private val fragment: CredentialFormFragment,
    private val index: Int,
) : Function1<Any?, Unit> {
    /**
     * The View passed in is only cast, never read, so any clicked view works.
     */
    override fun invoke(value: Any?) {
        when (index) {
            0 -> (value as View).let {
                // Writes the fragment's token JSON into the token input.
                BaseInputFragment.fillEditText(fragment.getTokenJson(), fragment.binding.tokenLayout.input as TextInputEditText)
            }

            1 -> (value as View).let {
                fragment.submitText(fragment.binding.tokenLayout.input as TextInputEditText)
                // Refreshes the paste button from the token text as it stands after submitText
                // runs.
                fragment.updatePasteButton(
                    fragment.binding.tokenLayout.pasteButton as ImageView,
                    (fragment.binding.tokenLayout.input as TextInputEditText).text,
                )
            }

            // The project id is copied only for FIREBASE. A null from extractProjectId leaves
            // firebaseProjectNameInput unchanged.
            2 -> (value as CharSequence).let {
                if (fragment.getSelectedNotificationSystem() == NotificationSystemEnum.FIREBASE) {
                    CredentialFormFragment.extractProjectId(it.toString())?.let { projectId ->
                        fragment.binding.firebaseProjectNameInput.setText(projectId)
                    }
                }
            }

            3 -> (value as View).let {
                // The callback is an index-2 handler, so it must receive a CharSequence; for
                // FIREBASE it may copy a project id into the project name field.
                fragment.pasteFromClipboard(
                    fragment.binding.tokenLayout.input as TextInputEditText,
                    ApplicationEditActionHandler(fragment, 2),
                )
            }

            4 -> (value as View).let {
                // FIREBASE accepts JSON and APNS accepts a binary key file; any other system
                // accepts every type.
                val mimeType = when (fragment.getSelectedNotificationSystem()) {
                    NotificationSystemEnum.FIREBASE -> "application/json"
                    NotificationSystemEnum.APNS -> "application/octet-stream"
                    else -> "*/*"
                }
                val mimeTypes = arrayOf(mimeType)

                val pickFile = if (Build.VERSION.SDK_INT >= 30) {
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    }
                } else {
                    // Below API 30 an explicit intent opens D4.a_2, with single selection,
                    // directory creation allowed, mode 0 and a start path at the external storage
                    // root.
                    Intent(
                        fragment.context,
                        D4.a_2::class.java,
                    ).apply {
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                        putExtra("nononsense.intent.ALLOW_CREATE_DIR", true)
                        putExtra("nononsense.intent.MODE", 0)
                        putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().path)
                    }
                }

                // Building the launch as a lambda lets one call site pass either request code.
                val launchPickFile = { code: Int -> fragment.startActivityForResult(pickFile, code) }

                // Below Android 11 both storage permissions are needed before the picker opens
                if (Build.VERSION.SDK_INT >= 30 ||
                    (
                        ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ) == PackageManager.PERMISSION_GRANTED
                        )
                ) {
                    // Request code 8 marks the document picker and 7 marks the other picker, so a
                    // result can be told apart by code.
                    launchPickFile.invoke(if (Build.VERSION.SDK_INT >= 30) 8 else 7)
                } else if (Build.VERSION.SDK_INT < 30) {
                    // Reached only below API 30 when either permission is missing. Nothing opens
                    // until the permission result arrives, under request code 9.
                    fragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ),
                        9,
                    )
                }
            }

            5 -> (value as View).let {
                // Locale.ROOT keeps the lowercase form the same on every device locale, for
                // example Turkish, where "I" would otherwise lower to a dotless i.
                val storeLink = fragment.getString(R.string.editor_type_application)
                    .lowercase(Locale.ROOT)
                fragment.showConfirmDialog(storeLink, fragment.getAppName())
            }

            else -> (value as View).let {
                val values = PlatformEnum.valuesList
                // selectedItemPosition is -1 when nothing is selected, so the bounds check below
                // rejects it before values[selectedPlatform] is read.
                val selectedPlatform = fragment.binding.platformSpinner.selectedItemPosition
                val notificationSystem = fragment.getSelectedNotificationSystem()
                // Each notification system needs its own credential fields filled in
                if (!fragment.binding.appNameInput.text.isNullOrEmpty() &&
                    fragment.binding.appPackageNameInput.text.toString().isValidPackageName() &&
                    !(fragment.binding.tokenLayout.input as TextInputEditText).text.isNullOrEmpty() &&
                    selectedPlatform > -1 && selectedPlatform < values.size &&
                    (
                        (
                            fragment.binding.firebaseProjectNameInput.text.toString().isNotEmpty() &&
                                notificationSystem == NotificationSystemEnum.FIREBASE
                            ) ||
                            (
                                "[C][0-9]{5,14}".toRegex().matches(
                                    fragment.binding.huaweiAppIdInput.text.toString(),
                                ) && notificationSystem == NotificationSystemEnum.HUAWEI_PUSH
                                ) ||
                            (
                                fragment.binding.appleTeamIdInput.text.toString().isValidAppleTeamId() &&
                                    fragment.binding.apnsKeyIdInput.text.toString().isValidAppleTeamId() &&
                                    fragment.binding.appleTeamIdInput.text.toString() != fragment.binding.apnsKeyIdInput.text.toString() &&
                                    notificationSystem == NotificationSystemEnum.APNS
                                )
                        )
                ) {
                    // All credential fields go into the model, including those of systems not
                    // selected. The timestamp comes from the current clock.
                    val applicationEditVM = ApplicationEditVM(
                        fragment.binding.appNameInput.text.toString(),
                        fragment.binding.appPackageNameInput.text.toString(),
                        System.currentTimeMillis(),
                        values[selectedPlatform],
                        notificationSystem,
                        fragment.binding.firebaseProjectNameInput.text.toString(),
                        fragment.binding.huaweiAppIdInput.text.toString(),
                        fragment.binding.appleTeamIdInput.text.toString(),
                        fragment.binding.apnsKeyIdInput.text.toString(),
                        (fragment.binding.tokenLayout.input as TextInputEditText).text.toString(),
                    )
                    val presenter = fragment.presenter
                    // The lookup uses the entered package and the selected platform, and its
                    // result is observed on the main thread. ApplicationSaveConsumer, built with
                    // index 3, handles the result.
                    val disposable = presenter.appsInteractor
                        .loadAppsByPackage(applicationEditVM.packageName, applicationEditVM.platform)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ApplicationSaveConsumer(3, presenter, applicationEditVM), { })
                    // The subscription is kept both in the presenter's collection and in its
                    // single disposable field.
                    presenter.disposables.add(disposable)
                    presenter.disposable = disposable
                } else {
                    // The form-level error shows on every failed check. Only the name, package and
                    // token fields get inline errors below, even when the credential check is what
                    // failed, for example an APNS key id equal to the team id.
                    fragment.showError(fragment.getString(R.string.error_form))

                    if (fragment.binding.appNameInput.text.isNullOrEmpty()) {
                        fragment.binding.appNameLayout.isErrorEnabled = true
                        fragment.binding.appNameLayout.error = fragment.getString(R.string.error_empty_name)
                    }

                    if (!fragment.binding.appPackageNameInput.text.toString().isValidPackageName()) {
                        fragment.binding.appPackageNameLayout.isErrorEnabled = true
                        fragment.binding.appPackageNameLayout.error = fragment.getString(R.string.error_package_name)
                    }

                    if ((fragment.binding.tokenLayout.input as TextInputEditText).text.isNullOrEmpty()) {
                        (fragment.binding.tokenLayout.inputLayout as TextInputLayout).isErrorEnabled = true
                        (fragment.binding.tokenLayout.inputLayout as TextInputLayout).error =
                            fragment.getString(R.string.error_empty_credential)
                    }
                }
            }
        }
    }
}
