/*
 * Drives a form for editing a push notification. The form has a name field, a JSON editor and two
 * spinners, and it is filled from a PushVM argument or from separate string arguments.
 * onCreateView fills the form and subscribes to text changes. Each change, and each resume, runs
 * onTextPasted, which refreshes the restore, copy, paste and share buttons and enables sharing
 * through isSaveEnabled. Copy, paste, save and delete go through ButtonClickAction. A confirmed
 * delete reaches onDialogPositiveClick, which removes the push off the main thread and closes the
 * activity. Dependencies, the presenter among them, are injected in onAttach.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.binding.SpinnerListBinding
import component.AppComponent
import app.dialogs.ConfirmDialogFragment
import app.dialogs.ConfirmDialogListener
import app.dialogs.DialogSessionListener
import app.views.DeviceFormHost
import app.mvp.PushEditView
import app.push2.BasePresenter
import app.push2.DeleteCallable
import app.push2.PushesPresenter
import app.tasks2.DisposableUtils
import app.tasks2.DrawableUtils
import app.tasks2.containsDeviceToken
import app.tasks2.isValidJson
import app.tasks2.subscribeClicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.torbevio.firebasetester.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM

class PushEditFragment : BaseInputFragment<PushesPresenter, PushEditView>(), PushEditView, ConfirmDialogListener, DialogSessionListener {
    lateinit var presenter: PushesPresenter

    lateinit var binding: SpinnerListBinding
    /**
     * The fragment acts as its own DeviceFormHost, so mvpView hands callers this same instance.
     */
    val host = this@PushEditFragment
    override val mvpView: DeviceFormHost get() = host

    override fun getPresenter(): BasePresenter = presenter

    /**
     * Set in onCreateView when the arguments carry a PushVM under "extraVM". Its presence marks an
     * existing push, and that is what enables Delete.
     */
    var pushVM: PushVM? = null
    var platformType: PlatformEnum? = null
    var notificationSystemType: NotificationSystemEnum? = null
    /**
     * Holds the "pushJsonString" argument only when it is non-empty. It acts as a JSON fallback
     * when there is no PushVM.
     */
    var pendingPushJson: String? = null
    fun getPushId(): Long? {
        // Returns null for a new push with no PushVM. In that case a confirmed delete does nothing
        // except close the screen.
        return (pushVM ?: arguments?.getSerializable("extraVM") as? PushVM)?.id
    }
    fun getTitleText(): String {
        return pushVM?.getTitleName() ?: (arguments?.getSerializable("extraVM") as? PushVM)?.getTitleName() ?: ""
    }
    fun getPushJsonText(): String {
        // Lookup order: the stored VM's JSON, then the argument VM's JSON, then pendingPushJson,
        // then the raw argument, then "". For example, with no VM and pushJsonString "{}", this
        // returns "{}". The restore, share and change-detection logic all compare against this
        // value.
        return pushVM?.pushJson ?: (arguments?.getSerializable("extraVM") as? PushVM)?.pushJson ?: pendingPushJson ?: arguments?.getString("pushJsonString") ?: ""
    }
    // A push can be sent once it has a name, valid JSON, a selected platform and notification system,
    // and either passes the JSON token check or targets APNS
    fun isSaveEnabled(): Boolean {
        val settingsList = PlatformEnum.valuesList
        val iPositionInSettingsList = binding.secondSpinner.getSelectedItemPosition()
        val notificationList = NotificationSystemEnum.valuesList
        val iPositionInNotificationList = binding.firstSpinner.getSelectedItemPosition()
        // A null text counts as empty, so the method returns false.
        val nameNotEmpty = !(binding.inputField.text?.isEmpty() ?: true)
        if (!nameNotEmpty) return false
        val jsonText = binding.jsonEditor.input.text ?: return false
        val isJsonValid = jsonText.isValidJson()
        // getSelectedItemPosition returns -1 when nothing is selected. The bounds check then
        // rejects the platform before any list lookup.
        val hasPlatform = iPositionInSettingsList > -1 && iPositionInSettingsList < settingsList.size
        val hasSystem = iPositionInNotificationList > -1 && iPositionInNotificationList < notificationList.size
        if (!(isJsonValid && hasPlatform && hasSystem)) return false
        // secondSpinner holds platforms and firstSpinner holds notification systems. With APNS
        // selected, valid JSON passes even without a device token.
        return jsonText.containsDeviceToken() || notificationList[iPositionInNotificationList] == NotificationSystemEnum.APNS
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_edit, container, false)
        (arguments?.getSerializable("extraVM") as? PushVM)?.let { pushVM = it }
        // Blank or missing strings leave the field null. The spinner lookups below then fall back
        // to parsing the argument again.
        if (!(arguments?.getString("platformType")).isNullOrEmpty()) platformType = PlatformEnum.fromString(arguments?.getString("platformType"))
        if (!(arguments?.getString("notificationSystemType")).isNullOrEmpty()) notificationSystemType = NotificationSystemEnum.fromString(arguments?.getString("notificationSystemType"))
        if (!(arguments?.getString("pushJsonString")).isNullOrEmpty()) pendingPushJson = arguments?.getString("pushJsonString") ?: ""
        binding.inputField.setText(getTitleText())
        // RxBinding's textChanges emits the current text on subscribe, so onTextPasted runs here
        // before the spinners have adapters. The call at the end of this method recomputes the
        // state once the selections are set. Errors are swallowed by the empty handler.
        val nameObserver = binding.inputField.textChanges().subscribe({ onTextPasted() }, { })
        DisposableUtils.addTo(nameObserver, disposables)
        binding.jsonEditor.input.setHint(R.string.push_json_hint)
        binding.jsonEditor.input.setText(getPushJsonText())
        val jsonObserver = binding.jsonEditor.input.textChanges().subscribe({ onTextPasted() }, { })
        DisposableUtils.addTo(jsonObserver, disposables)
        // Posting runs one more refresh after the current main-thread work, after this method has
        // returned.
        binding.jsonEditor.input.post({
            onTextPasted()
        })
        val platforms = PlatformEnum.valuesList
        val platformAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_platform, platforms)
        binding.secondSpinner.adapter = platformAdapter
        // Lookup order: stored VM, then argument VM, then the parsed platform argument. A null or
        // unknown value gives indexOf -1, and the spinner keeps its default selection.
        val platformIndex = platforms.indexOf(pushVM?.platform ?: (arguments?.getSerializable("extraVM") as? PushVM)?.platform ?: (platformType ?: PlatformEnum.fromString(arguments?.getString("platformType"))))
        if (platformIndex > -1 && platformIndex < platforms.size) {
            binding.secondSpinner.setSelection(platformIndex)
        }
        val notificationSystems = NotificationSystemEnum.valuesList
        val notificationSystemAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_notification_system, notificationSystems)
        binding.firstSpinner.adapter = notificationSystemAdapter
        val notificationSystemIndex = notificationSystems.indexOf(pushVM?.notificationSystem ?: (arguments?.getSerializable("extraVM") as? PushVM)?.notificationSystem ?: (notificationSystemType ?: NotificationSystemEnum.fromString(arguments?.getString("notificationSystemType"))))
        if (notificationSystemIndex > -1 && notificationSystemIndex < notificationSystems.size) {
            binding.firstSpinner.setSelection(notificationSystemIndex)
        }
        // Restore replaces the edits with the JSON from getPushJsonText's lookup order.
        binding.jsonEditor.restoreButton.subscribeClicks { binding.jsonEditor.input.setText(getPushJsonText()) }
        binding.jsonEditor.copyButton.subscribeClicks { textCopy() }
        binding.jsonEditor.pasteButton.subscribeClicks { textPaste() }
        // Share sends the JSON chosen by getPushJsonText, not the editor's current text.
        binding.jsonEditor.shareButton.subscribeClicks { presenter.sendPush(getPushJsonText()) }
        // Only an existing push can be deleted. The drawable is swapped along with the enabled
        // state so the button also looks disabled.
        binding.buttonsLayout.deleteButton.isEnabled = pushVM != null
        binding.buttonsLayout.deleteButton.background = DrawableUtils.getDrawable(requireContext(), if (pushVM != null) R.drawable.shape_push_delete else R.drawable.shape_push_delete_disabled)
        // Delete asks first (ButtonClickAction 4); the answer comes to onDialogPositiveClick.
        binding.buttonsLayout.deleteButton.subscribeClicks { ButtonClickAction(this, 4).invoke(binding.buttonsLayout.deleteButton) }
        binding.buttonsLayout.saveButton.subscribeClicks { onSaveButtonClick() }
        onTextPasted()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onTextPasted()
    }

    override fun onDialogPositiveClick(dialog: ConfirmDialogFragment) {
        getPushId()?.let { id ->
            val pushesPresenter = presenter
            val name = getTitleText()
            // Delete the push and report the outcome to the presenter
            val deletion = Single.fromCallable(DeleteCallable(pushesPresenter, id, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val withSuccess = deletion.doOnSuccess { pushesPresenter.onPushDeleted(name) }
            // The empty subscribe handlers keep a failure from going to RxJava's global error
            // handler once onPushDeleteFailed has run.
            withSuccess.doOnError { pushesPresenter.onPushDeleteFailed(name) }.subscribe({ }, { })
        }
        // The activity closes right away, whether or not there was an id, and before the deletion
        // finishes.
        finishActivity()
    }

    override fun onDialogNegativeClick(dialog: ConfirmDialogFragment) {}

    override fun closeScreen() = finishActivity()

    /** Saves by the rules of ButtonClickAction's save branch. */
    fun onSaveButtonClick() = ButtonClickAction(this, 5).invoke(binding.buttonsLayout.saveButton)

    fun textCopy() = ButtonClickAction(this, 1).invoke(binding.jsonEditor.copyButton)

    fun textPaste() = ButtonClickAction(this, 2).invoke(binding.jsonEditor.pasteButton)

    override fun onTextPasted() {
        val textChanged = binding.jsonEditor.input.text?.toString() != getPushJsonText()
        // Restore is enabled only when the editor differs from the stored JSON and stored JSON
        // exists. With stored "" the button stays disabled even after edits.
        setRestoreButtonState(binding.jsonEditor.restoreButton, textChanged && getPushJsonText().length > 0)
        val text = binding.jsonEditor.input.text
        // Copy is enabled for any non-empty editor text.
        setCopyButtonState(binding.jsonEditor.copyButton, !(text == null || text.length == 0))
        updatePasteButton(binding.jsonEditor.pasteButton, binding.jsonEditor.input.text)
        val isEnabled = isSaveEnabled()
        binding.jsonEditor.shareButton.setImageResource(if (isEnabled) R.drawable.share_icon_active else R.drawable.share_icon)
        binding.jsonEditor.shareButton.isEnabled = isEnabled
    }

    override fun onAttach(context: Context) {
        // The cast throws if component is not an AppComponent. presenter is lateinit, so
        // getPresenter and the share handler fail if they are used before this runs.
        val appComponent2 = this.component as AppComponent
        viewModelFactory = appComponent2.viewModelFactoryProvider.get()
        prefs = appComponent2.prefsProvider.get()
        shareTools = appComponent2.intentHelperProvider.get()
        presenter = appComponent2.pushesPresenterProvider.get()
        super.onAttach(context)
    }
}
