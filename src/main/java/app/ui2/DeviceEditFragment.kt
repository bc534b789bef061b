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
import app.binding.SpinnerFormBinding
import app.callbacks.LambdaConsumer
import app.di.AppComponent2
import app.dialogs.ConfirmDialogFragment
import app.dialogs.ConfirmDialogListener
import app.errors.ErrorAction
import app.push2.BasePresenter
import app.push2.DashboardPresenter
import app.push2.DeleteCallable
import app.views.BaseView
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import java.util.Objects
import app.tasks2.C6
import app.tasks2.Y6
import app.tasks2.a7
import app.tasks2.l1_2

class DeviceEditFragment : BaseInputFragment<DashboardPresenter, DeviceFormHost>(), DeviceFormHost, ConfirmDialogListener {

    lateinit var presenter: DashboardPresenter

    private var tokenVM: MyTokenVM? = null
    private var deviceVM: DeviceVM? = null

    private lateinit var binding: SpinnerFormBinding

    private val self: DeviceEditFragment get() = this

    private val pendingItems = mutableListOf<Any>()

    override fun mvpView(): BaseView = self

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SpinnerFormBinding.inflate(inflater, container, false)
        // The same "extraVM" argument holds either a DeviceVM or a MyTokenVM, so at most one of
        // these two casts succeeds; if the argument is absent or of another type, the field keeps
        // its previous value.
        deviceVM = arguments?.getSerializable("extraVM") as? DeviceVM ?: deviceVM
        tokenVM = arguments?.getSerializable("extraVM") as? MyTokenVM ?: tokenVM

        val nameEditText = binding.deviceNameInput
        nameEditText.setText(deviceTitle)
        val nameChanges = J3.a_2.a(nameEditText)
        val nameObserver = W4.b_2({ title -> presenter.updateDeviceTitle(title.toString()) }, V4.b_2.e)
        // Attaches the text watcher directly, without emitting the current text first
        Objects.requireNonNull(nameObserver, "observer is null")
        try {
            val textView = nameChanges.b as TextView
            val listener = A4.a_2(textView, nameObserver)
            nameObserver.d(listener)
            textView.addTextChangedListener(listener)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            l1_2.a(e)
            C6.a(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        Y6.a(nameObserver, disposables)

        val tokenEditText = binding.tokenInputLayout.input
        tokenEditText.setHint(R.string.token)
        tokenEditText.setText(deviceToken)
        val tokenObserver = W4.b_2({ token -> presenter.updateDeviceToken(token.toString()) }, V4.b_2.e)
        J3.a_2.a(tokenEditText).e(tokenObserver)
        Y6.a(tokenObserver, disposables)
        // Posting defers focus and the keyboard until the view has been attached.
        tokenEditText.post { tokenEditText.requestFocus(); showKeyboard(tokenEditText) }

        val platformList = PlatformEnum.getValuesList()
        val platformAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_platform,
                platformList
        )
        binding.tertiarySpinner.adapter = platformAdapter
        // The platform comes from the device first, then from the token, and defaults to ANDROID;
        // the notification system below follows the same order.
        val defaultPlatform = deviceVM?.platform ?: tokenVM?.platform ?: PlatformEnum.ANDROID
        val platformIndex = platformList.indexOf(defaultPlatform)
        // indexOf returns -1 when the default is not in the list, in which case the spinner keeps
        // its first item.
        if (platformIndex > -1 && platformIndex < platformList.size)
            binding.tertiarySpinner.setSelection(platformIndex)

        val systemList = NotificationSystemEnum.getValuesList()
        val systemAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_notification_system,
                systemList
        )
        binding.secondarySpinner.adapter = systemAdapter
        val defaultSystem = deviceVM?.notificationSystem ?: tokenVM?.notificationSystem
        ?: NotificationSystemEnum.FIREBASE
        val systemIndex = systemList.indexOf(defaultSystem)
        if (systemIndex > -1 && systemIndex < systemList.size)
            binding.secondarySpinner.setSelection(systemIndex)

        a7.a(binding.tokenInputLayout.restoreButton, null, { presenter.updateDeviceToken(deviceToken) }, 7)

        a7.a(binding.tokenInputLayout.copyButton, null, {
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, binding.tokenInputLayout.input.text))
        }, 7)

        a7.a(binding.tokenInputLayout.pasteButton, null, {
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A missing or empty clip pastes nothing; coerceToText turns non-text items such as
            // URIs into text.
            val clipItem = if (clipboardManager.primaryClip != null
                    && clipboardManager.primaryClip!!.itemCount != 0)
                clipboardManager.primaryClip!!.getItemAt(0) else null
            if (clipItem != null)
                presenter.updateDeviceToken(clipItem.coerceToText(requireContext()).toString())
        }, 7)

        // Delete is enabled only when editing a device that already has an id.
        binding.buttonsLayout.deleteButton.isEnabled = getDeviceId() != null
        binding.buttonsLayout.deleteButton.background = a0.a_2.b(requireContext(),
                if (deviceVM != null) R.drawable.shape_device_delete else R.drawable.shape_device_delete_disabled)
        a7.a(binding.buttonsLayout.deleteButton, null, { showConfirmationDialog() }, 7)
        a7.a(binding.buttonsLayout.saveButton, null, { presenter.onDoneClick(); finishActivity() }, 7)

        onTextPasted()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The clipboard may have changed while the fragment was in the background, so the button
        // states are refreshed on every resume.
        onTextPasted()
    }

    override fun onTextPasted() {
        // Restore is enabled only when a stored token exists and the field differs from it; copy
        // is enabled only when the field is not empty.
        setRestoreButtonState(binding.tokenInputLayout.restoreButton,
                binding.tokenInputLayout.input.text?.toString() != deviceToken && deviceToken.isNotEmpty())
        setCopyButtonState(binding.tokenInputLayout.copyButton, !binding.tokenInputLayout.input.text.isNullOrEmpty())
        updatePasteButton(binding.tokenInputLayout.pasteButton, binding.tokenInputLayout.input.text)
    }

    /**
     * Returns null when the screen was opened for a token or with no argument.
     */
    fun getDeviceId() = deviceVM?.id ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.id

    /**
     * Falls back to an empty string when neither view model supplies a title; deviceToken below
     * falls back the same way.
     */
    private val deviceTitle
        get() = deviceVM?.titleName ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.titleName ?:
        tokenVM?.titleName ?: (arguments?.getSerializable("extraVM") as? MyTokenVM)?.titleName ?: ""

    private val deviceToken
        get() = deviceVM?.token ?: (arguments?.getSerializable("extraVM") as? DeviceVM)?.token ?:
        tokenVM?.token ?: (arguments?.getSerializable("extraVM") as? MyTokenVM)?.token ?: ""

    override fun presenter(): BasePresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        // The dependencies are assigned before super.onAttach runs, so they are already set when
        // it runs.
        val component = (component() as AppComponent2)
        viewModelFactory = component.viewModelFactoryProvider.get()
        prefs = component.prefsProvider.get()
        intentHelper = component.intentHelperProvider.get()
        presenter = component.dashboardPresenterProvider.get()

        super.onAttach(context)
    }

    override fun onDialogPositiveClick(dialog: ConfirmDialogFragment) {
        val id = getDeviceId()
        if (id != null) {
            val name = deviceTitle
            // Deletes the device on the io scheduler and reports the result on the main thread
            val scheduled = Z4.g_2(DeleteCallable(presenter, id, 1), 1).a(j5.e_2.c_2).e(P4.d_2.a())
            val withResult = a5.c(scheduled, LambdaConsumer(4, presenter, name), 0)
            a5.b_2(withResult, ErrorAction(2, presenter, name), 0).b(V4.b_2.d, V4.b_2.e)
        }
        // Finishing runs at once whether or not there is an id; the delete goes on in the
        // background and reports its result with the title captured above.
        finishActivity()
    }

    override fun onDialogNegativeClick(dialog: ConfirmDialogFragment) {
        // User touched the dialog's negative button
    }
}
