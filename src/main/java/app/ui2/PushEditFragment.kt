package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.SpinnerListBinding
import app.di.AppComponent2
import app.dialogs.ConfirmDialogFragment
import app.dialogs.ConfirmDialogListener
import app.dialogs.DialogSessionListener
import app.mvp.DeviceFormHost
import app.mvp.PushEditView
import app.push2.BasePresenter
import app.push2.DeleteCallable
import app.push2.PushesPresenter
import app.tasks2.DisposableUtils
import app.tasks2.StringExt
import app.tasks2.ViewClickUtil
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM

class PushEditFragment : BaseFragment2<PushesPresenter, PushEditView>(), PushEditView, ConfirmDialogListener, DialogSessionListener {
    lateinit var presenter9: PushesPresenter

    lateinit var binding: SpinnerListBinding
    val host = this@PushEditFragment
    override fun provideView(): DeviceFormHost = host

    override fun providePresenter(): BasePresenter = presenter9

    var pushVM: PushVM? = null
    var platformType: PlatformEnum? = null
    var notificationSystemType: NotificationSystemEnum? = null
    var pendingPushJson: String? = null
    fun getPushId(): Long? {
        // The loaded push wins over the one passed in arguments; null when neither exists, meaning
        // a new push.
        return (pushVM ?: arguments?.getSerializable("extraVM") as? PushVM)?.id
    }
    fun getTitleText(): String {
        return pushVM?.titleName ?: (arguments?.getSerializable("extraVM") as? PushVM)?.titleName ?: ""
    }
    fun getPushJsonText(): String {
        // Fallback order: loaded push, argument push, pending JSON, raw argument string, then
        // empty.
        return pushVM?.pushJson ?: (arguments?.getSerializable("extraVM") as? PushVM)?.pushJson ?: pendingPushJson ?: arguments?.getString("pushJsonString") ?: ""
    }
    // A push can be sent once it has a name, valid JSON, a selected platform and notification system,
    // and either passes the JSON token check or targets APNS
    fun isSaveEnabled(): Boolean {
        val settingsList = PlatformEnum.getValuesList()
        // getSelectedItemPosition returns -1 when nothing is selected, so positions are
        // range-checked before indexing.
        val iPositionInSettingsList = binding.secondSpinner.getSelectedItemPosition()
        val notificationList = NotificationSystemEnum.getValuesList()
        val iPositionInNotificationList = binding.firstSpinner.getSelectedItemPosition()
        // A null name text counts as empty.
        val nameNotEmpty = !(binding.pushNameInput.text?.isEmpty() ?: true)
        if (!nameNotEmpty) return false
        val jsonText = binding.pushTextContainer.input.text ?: return false
        val isJsonValid = StringExt.isValidJson(jsonText)
        val hasPlatform = iPositionInSettingsList > -1 && iPositionInSettingsList < settingsList.size
        val hasSystem = iPositionInNotificationList > -1 && iPositionInNotificationList < notificationList.size
        if (!(isJsonValid && hasPlatform && hasSystem)) return false
        // APNS pushes are accepted without a device token found in the JSON.
        return StringExt.hasDeviceToken(jsonText) || notificationList[iPositionInNotificationList] == NotificationSystemEnum.APNS
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = (SpinnerListBinding.inflate(inflater, container, false) as SpinnerListBinding)
        (arguments?.getSerializable("extraVM") as? PushVM)?.let { pushVM = it }
        // Missing or empty arguments leave the field null, so spinner selection falls back
        // further.
        if (!(arguments?.getString("platformType")).isNullOrEmpty()) platformType = PlatformEnum.fromString(arguments?.getString("platformType"))
        if (!(arguments?.getString("notificationSystemType")).isNullOrEmpty()) notificationSystemType = NotificationSystemEnum.fromString(arguments?.getString("notificationSystemType"))
        if (!(arguments?.getString("pushJsonString")).isNullOrEmpty()) pendingPushJson = arguments?.getString("pushJsonString") ?: ""
        binding.pushNameInput.setText(getTitleText())
        val nameObserver = W4.b_2({ onTextPasted() }, V4.b_2.e)
        J3.a_2.a(binding.pushNameInput).e(nameObserver)
        // Each text subscription is added to disposables so it shares their lifetime.
        DisposableUtils.addTo(nameObserver, disposables)
        binding.pushTextContainer.input.setHint(2131820808)
        binding.pushTextContainer.input.setText(getPushJsonText())
        val jsonObserver = W4.b_2({ onTextPasted() }, V4.b_2.e)
        J3.a_2.a(binding.pushTextContainer.input).e(jsonObserver)
        DisposableUtils.addTo(jsonObserver, disposables)
        // Re-checks the buttons once queued view work has run, after the spinner selections below
        // are applied.
        binding.pushTextContainer.input.post({
            onTextPasted()
        })
        val valuesList = PlatformEnum.getValuesList()
        val arrayAdapter2 = ArrayAdapter(requireContext(), 2131427411, valuesList)
        binding.secondSpinner.adapter = arrayAdapter2
        // Preferred platform order is loaded push, argument push, then the platformType argument.
        val iIndexOf = valuesList.indexOf(pushVM?.platform ?: (arguments?.getSerializable("extraVM") as? PushVM)?.platform ?: (platformType ?: PlatformEnum.fromString(arguments?.getString("platformType"))))
        // indexOf gives -1 for an absent or null value, leaving the spinner's default selection.
        if (iIndexOf > -1 && iIndexOf < valuesList.size) {
            binding.secondSpinner.setSelection(iIndexOf)
        }
        val valuesList2 = NotificationSystemEnum.getValuesList()
        val arrayAdapter5 = ArrayAdapter(requireContext(), 2131427410, valuesList2)
        binding.firstSpinner.adapter = arrayAdapter5
        val iIndexOf2 = valuesList2.indexOf(pushVM?.notificationSystem ?: (arguments?.getSerializable("extraVM") as? PushVM)?.notificationSystem ?: (notificationSystemType ?: NotificationSystemEnum.fromString(arguments?.getString("notificationSystemType"))))
        if (iIndexOf2 > -1 && iIndexOf2 < valuesList2.size) {
            binding.firstSpinner.setSelection(iIndexOf2)
        }
        ViewClickUtil.setClickListener(binding.pushTextContainer.restoreButton, null, { binding.pushTextContainer.input.setText(getPushJsonText()) }, 7)
        ViewClickUtil.setClickListener(binding.pushTextContainer.copyButton, null, { textCopy() }, 7)
        ViewClickUtil.setClickListener(binding.pushTextContainer.pasteButton, null, { textPaste() }, 7)
        ViewClickUtil.setClickListener(binding.pushTextContainer.shareButton, null, { presenter9.sendPush(getPushJsonText()) }, 7)
        // Only an existing push can be deleted; a new one gets a disabled button.
        binding.bottomButtons.deleteButton.isEnabled = pushVM != null
        binding.bottomButtons.deleteButton.background = a0.a_2.b(requireContext(), if (pushVM != null) 2131165313 else 2131165306)
        ViewClickUtil.setClickListener(binding.bottomButtons.deleteButton, null, { onConfirmDialog(ConfirmDialogFragment()) }, 7)
        ViewClickUtil.setClickListener(binding.bottomButtons.saveButton, null, { onSaveButtonClick() }, 7)
        onTextPasted()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onTextPasted()
    }

    override fun onConfirmDialog(dialog: ConfirmDialogFragment) {
        // Without an id nothing is deleted, but the activity still finishes.
        getPushId()?.let { id ->
            val pushesPresenter = presenter9
            val name = getTitleText()
            // Delete the push and report the outcome to the presenter
            val deletion = Z4.g_2(DeleteCallable(pushesPresenter, id, 2), 1).a(j5.e_2.c_2).e(P4.d_2.a())
            // The deleted or failed callback reports the push by the title shown when delete was
            // confirmed.
            val withSuccess = a5.c(deletion, { pushesPresenter.onPushDeleted(name) }, 0)
            a5.b_2(withSuccess, { pushesPresenter.onPushDeleteFailed(name) }, 0).b(V4.b_2.d, V4.b_2.e)
        }
        // Finishes right away without waiting for the deletion result.
        finishActivity()
    }

    override fun onCancelDialog(dialog: ConfirmDialogFragment) {}

    override fun onTextPasted() {
        // Restore is offered only when the text differs from its source and that source is not
        // empty.
        val textChanged = binding.pushTextContainer.input.text?.toString() != getPushJsonText()
        BaseFragment2.updateRestoreButton(binding.pushTextContainer.restoreButton, textChanged && getPushJsonText().length > 0)
        val text = binding.pushTextContainer.input.text
        BaseFragment2.updateCopyButton(binding.pushTextContainer.copyButton, !(text == null || text.length == 0))
        updatePasteButton(binding.pushTextContainer.pasteButton, binding.pushTextContainer.input.text)
        val isEnabled = isSaveEnabled()
        // Share and save availability follow the same isSaveEnabled check.
        binding.pushTextContainer.shareButton.setImageResource(if (isEnabled) 2131165388 else 2131165387)
        binding.pushTextContainer.shareButton.isEnabled = isEnabled
    }

    override fun onAttach(context: Context) {
        val appComponent2 = getComponent() as AppComponent2
        presenter = appComponent2.presenterProvider.get()
        prefs = appComponent2.prefsProvider.get()
        shareTools = appComponent2.shareToolsProvider.get()
        // Every dependency is assigned before super.onAttach runs.
        presenter9 = appComponent2.pushesPresenterProvider.get()
        super.onAttach(context)
    }
}
