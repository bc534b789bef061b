/*
 * Shows an editor for one push-notification device, or for a token being saved as a device: a name
 * field, a token field with restore, copy and paste buttons, and platform and notification-system
 * spinners. onCreateView fills these from a DeviceVM or MyTokenVM passed under the "extraVM"
 * argument. It streams every name or token edit to the presenter, which is injected in onAttach
 * and must exist before the view is built. Save and delete clicks go to DeviceEditHandler. A
 * confirmed delete runs through the presenter off the main thread.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.SpinnerFormBinding
import app.lambdas.LambdaConsumer
import component.AppComponent
import app.dialogs.ConfirmDialogFragment
import app.dialogs.ConfirmDialogListener
import app.errors.ErrorAction
import app.push2.BasePresenter
import app.push2.DeviceEditPresenter
import app.push2.DeleteCallable
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import app.tasks2.DisposableUtils
import app.tasks2.DrawableUtils
import app.tasks2.subscribeClicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

class DeviceEditFragment : BaseInputFragment<DeviceEditPresenter, DeviceFormHost>(), DeviceFormHost, ConfirmDialogListener {

    lateinit var presenter: DeviceEditPresenter

    var tokenVM: MyTokenVM? = null
    var deviceVM: DeviceVM? = null

    lateinit var binding: SpinnerFormBinding

    /**
     * Lets mvpView hand back the fragment itself as the DeviceFormHost.
     */
    private val self: DeviceEditFragment get() = this

    val pendingItems = mutableListOf<ApplicationVM>()

    // The saved applications, the device and the token under the names the application list's
    // consumer (ForwardingHandler kind 11) fills and reads them by.
    val apps: MutableList<ApplicationVM> get() = pendingItems
    val device: DeviceVM? get() = deviceVM
    val myToken: MyTokenVM? get() = tokenVM

    override val mvpView: DeviceFormHost get() = self

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_edit, container, false)
        // Both lines read the same argument, and the safe casts let only the matching type replace
        // its field. A DeviceVM argument sets deviceVM and leaves tokenVM as it was, and the
        // reverse holds for a MyTokenVM.
        deviceVM = arguments?.getSerializable("extraVM") as? DeviceVM ?: deviceVM
        tokenVM = arguments?.getSerializable("extraVM") as? MyTokenVM ?: tokenVM

        val nameEditText = binding.inputField
        nameEditText.setText(deviceTitle)
        // Attaches the text watcher directly, without emitting the current text first
        val nameChanges = nameEditText.textChanges().skipInitialValue()
        DisposableUtils.addTo(nameChanges.subscribe({ title -> presenter.updateDeviceTitle(title.toString()) }, { }), disposables)

        val tokenEditText = binding.tokenLayout.input
        tokenEditText.setHint(R.string.token)
        tokenEditText.setText(deviceToken)
        // Each change of the token also refreshes the restore, copy and paste buttons.
        val tokenChanges = tokenEditText.textChanges()
        DisposableUtils.addTo(tokenChanges.subscribe({ token -> presenter.updateDeviceToken(token.toString()); onTextPasted() }, { }), disposables)
        // Deferred with post so that focus and the keyboard are requested once the field is
        // attached.
        tokenEditText.post { tokenEditText.requestFocus(); showKeyboard(tokenEditText) }

        val platformList = PlatformEnum.valuesList
        val platformAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_platform,
                platformList
        )
        binding.tertiarySpinner.adapter = platformAdapter
        // A device's platform wins over a token's, and ANDROID is used when neither is present.
        val defaultPlatform = deviceVM?.platform ?: tokenVM?.platform ?: PlatformEnum.ANDROID
        val platformIndex = platformList.indexOf(defaultPlatform)
        // indexOf gives -1 for a missing value, and then the spinner stays on its first entry.
        if (platformIndex > -1 && platformIndex < platformList.size)
            binding.tertiarySpinner.setSelection(platformIndex)

        val systemList = NotificationSystemEnum.valuesList
        val systemAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_notification_system,
                systemList
        )
        binding.secondarySpinner.adapter = systemAdapter
        // Same precedence as the platform: device, then token, then FIREBASE.
        val defaultSystem = deviceVM?.notificationSystem ?: tokenVM?.notificationSystem
        ?: NotificationSystemEnum.FIREBASE
        val systemIndex = systemList.indexOf(defaultSystem)
        if (systemIndex > -1 && systemIndex < systemList.size)
            binding.secondarySpinner.setSelection(systemIndex)

        // The token editor's buttons and the save and delete buttons act through DeviceEditHandler:
        // 0 restores the token, 1 copies it, 2 pastes, 3 asks before deleting, 4 saves.
        binding.tokenLayout.restoreButton.subscribeClicks(disposables, callback = DeviceEditHandler(this, 0))
        binding.tokenLayout.copyButton.subscribeClicks(disposables, callback = DeviceEditHandler(this, 1))
        binding.tokenLayout.pasteButton.subscribeClicks(disposables, callback = DeviceEditHandler(this, 2))

        // Only an existing device, found through deviceVM or the argument, can be deleted.
        binding.buttonsLayout.deleteButton.isEnabled = getDeviceId() != null
        binding.buttonsLayout.deleteButton.background = DrawableUtils.getDrawable(requireContext(),
                if (deviceVM != null) R.drawable.shape_device_delete else R.drawable.shape_device_delete_disabled)
        binding.buttonsLayout.deleteButton.subscribeClicks(disposables, callback = DeviceEditHandler(this, 3))
        binding.buttonsLayout.saveButton.subscribeClicks(disposables, callback = DeviceEditHandler(this, 4))

        // Sets the button states once all fields are filled, because the token stream's first
        // emission happens before the buttons are wired.
        onTextPasted()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the token buttons each time the fragment returns to the foreground.
        onTextPasted()
    }

    override fun onTextPasted() {
        // Restore is offered only when there is a non-empty original token and the field now
        // differs from it. For example, with the original "abc" and the field "abx", restore is
        // enabled. With an empty original, it never is.
        setRestoreButtonState(binding.tokenLayout.restoreButton,
                binding.tokenLayout.input.text?.toString() != deviceToken && deviceToken.isNotEmpty())
        setCopyButtonState(binding.tokenLayout.copyButton, !binding.tokenLayout.input.text.isNullOrEmpty())
        updatePasteButton(binding.tokenLayout.pasteButton, binding.tokenLayout.input.text)
    }

    /**
     * Falls back to the argument when deviceVM is null, so the id is found even if the field was
     * never filled.
     */
    fun getDeviceId() = deviceVM?.id ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.id

    val deviceTitle: String
        get() = deviceVM?.getTitleName() ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.getTitleName() ?:
        tokenVM?.getTitleName() ?: (arguments?.getSerializable("extraVM") as? MyTokenVM)?.getTitleName() ?: ""

    val deviceToken: String
        get() = deviceVM?.token ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.token ?:
        tokenVM?.token ?: (arguments?.getSerializable("extraVM") as? MyTokenVM)?.token ?: ""

    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        // Dependencies are assigned before super.onAttach. The presenter is lateinit, so
        // onCreateView, getPresenter and the dialog callback would throw if it were left unset.
        val component = (this.component as AppComponent)
        viewModelFactory = component.viewModelFactoryProvider.get()
        prefs = component.prefsProvider.get()
        shareTools = component.intentHelperProvider.get()
        presenter = component.dashboardPresenterProvider.get()

        super.onAttach(context)
    }

    override fun onDialogPositiveClick(dialog: ConfirmDialogFragment) {
        // Without a device id nothing is deleted, but the activity is still finished.
        val id = getDeviceId()
        if (id != null) {
            // Captures the title now, so the result handlers report the name the device had when
            // deletion started.
            val name = deviceTitle
            // Deletes the device on the io scheduler and reports the result on the main thread
            val scheduled = Single.fromCallable(DeleteCallable(presenter, id, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val withResult = scheduled.doOnSuccess(LambdaConsumer(4, presenter, name))
            // Both subscribe handlers are empty, so success and failure are handled only by the
            // doOnSuccess and doOnError actions attached before subscribe.
            withResult.doOnError(ErrorAction(2, presenter, name)).subscribe({ }, { })
        }
        // Runs straight away, without waiting for the asynchronous deletion to finish.
        finishActivity()
    }

    override fun onDialogNegativeClick(dialog: ConfirmDialogFragment) {
        // User touched the dialog's negative button
    }
}
