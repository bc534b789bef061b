/*
 * Drives a push-sending screen: it inflates the form binding, wires the form's action buttons to a
 * SendingClickHandler with an integer code each, and keeps button states in step with the JSON
 * input and the three output fields through onTextPasted. Input edits pass through onInputChanged,
 * which validates the JSON and restarts a one-second timer whose callback records undo history.
 * showResponse stores message ids parsed from a send response in pushPairs. The EventBus handlers,
 * registered only between onStart and onStop, display incoming Firebase or Huawei messages and
 * match their ids against those pairs. Text fields are written on the UI thread through
 * TextUpdateTask.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FormFieldsBinding
import component.AppComponent
import app.push2.PushPresenter
import app.support.IntentHelper
import app.tasks2.DisposableUtils
import app.tasks2.MessageFactory
import app.tasks2.containsDeviceToken
import app.tasks2.isValidJson
import app.tasks2.setVisible
import app.tasks2.subscribeClicks
import app.ui.BaseActivity
import app.ui2.BaseInputFragment.Companion.setClearButtonState
import app.ui2.BaseInputFragment.Companion.setCopyButtonState
import app.ui2.BaseInputFragment.Companion.setRestoreButtonState
import app.views.SendingView
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.HistoryMessage
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.events.FirebaseReceivedMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedDataMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedNotificationMessageEvent
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

class SendingFragment : BaseInputFragment<PushPresenter, SendingView>(), SendingView {
    /**
     * Assigned in onAttach; getPresenter returns it, so it must not be called before then.
     */
    lateinit var pushPresenter: PushPresenter
    /**
     * Assigned in onCreateView; every other method here reads it, so none of them may run before
     * the view exists.
     */
    lateinit var binding: FormFieldsBinding
    /**
     * Filled from the arguments in onCreateView; the getters below fall back to the arguments
     * while these are still null.
     */
    private var applicationVM: ApplicationVM? = null
    private var deviceVM: DeviceVM? = null
    private var pushVM: PushVM? = null
    /**
     * Text that stood at the last debounce tick; historyQueue receives it once the input settles
     * on a different value.
     */
    var lastInputText: CharSequence? = null
    override val mvpView = this
    /**
     * Indexed by spinner position: getSelectedApplication, getSelectedPush and the device-token
     * click read entry i for spinner position i.
     */
    val applicationVMs = mutableListOf<ApplicationVM>()
    val deviceVMs = mutableListOf<DeviceVM>()
    val pushVMs = mutableListOf<PushVM>()
    /**
     * Each pair ties a push to a message id parsed from a send response in showResponse; the event
     * handlers search it by notification system and id.
     */
    val pushPairs = mutableListOf<Pair<PushVM, String>>()
    /**
     * Earlier input texts kept as undo steps; the history button is enabled only while it holds at
     * least one entry.
     */
    val historyQueue = ArrayDeque<String>()

    // Delay after the last input change before the delayed check runs
    private val timer = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
    /**
     * Starts disposed, so the first dispose in onInputChanged does nothing; each input change
     * replaces it.
     */
    var debounceSubscription: Disposable = Disposable.disposed()
    var textWatcherSubscription: Disposable = Disposable.disposed()

    override fun getPresenter(): PushPresenter = pushPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sending, container, false)
        (arguments?.getSerializable("appVM") as? ApplicationVM)?.let { applicationVM = it }
        (arguments?.getSerializable("deviceVM") as? DeviceVM)?.let { deviceVM = it }
        (arguments?.getSerializable("pushVM") as? PushVM)?.let { pushVM = it }
        binding.sendingJsonDeviceTokenTemplateDescription.setVisible(false)
        binding.sendingJsonDeviceTokenTemplateDescription.text =
            getString(R.string.label_message_pattern_device_token, PARAMS_DEVICE_TOKEN)
        // Inserts the placeholder at the cursor, and only while the device spinner points at an
        // existing device.
        binding.sendingJsonDeviceTokenTemplateDescription.subscribeClicks(
            callback = {
                if (deviceVMs.getOrNull(binding.devicesSpinner.selectedItemPosition) != null) {
                    binding.sendingJsonInput.text?.insert(binding.sendingJsonInput.selectionStart, PARAMS_DEVICE_TOKEN)
                }
            },
        )
        // Returning true consumes the long press; the error dialog appears only when no device is
        // selected.
        binding.sendingJsonDeviceTokenTemplateDescription.setOnLongClickListener {
            if (deviceVMs.getOrNull(binding.devicesSpinner.selectedItemPosition) == null) {
                showDialog(MessageFactory.fromText(getString(R.string.error_fill_device)))
            }
            true
        }
        // textChanges emits the current text on subscribe, so onInputChanged also runs once at
        // creation, while lastInputText is still null.
        textWatcherSubscription = binding.sendingJsonInput.textChanges()
            .subscribe({ text -> onInputChanged(text) }, { })
            .also { DisposableUtils.addTo(it, disposables) }
        // Each button passes the fragment and its own code, 0 to 12, to a new SendingClickHandler
        // on every click.
        binding.clearButton.subscribeClicks(
            callback = { SendingClickHandler(this, 4)(it) }
        )
        binding.sendButton.subscribeClicks(
            callback = { SendingClickHandler(this, 5)(it) }
        )
        binding.sendingRestoreFromHistoryButton.subscribeClicks(
            callback = { SendingClickHandler(this, 6)(it) }
        )
        binding.sendingRestoreFromExampleButton.subscribeClicks(
            callback = { SendingClickHandler(this, 7)(it) }
        )
        binding.sendingCopyButton.subscribeClicks(
            callback = { SendingClickHandler(this, 8)(it) }
        )
        binding.sendingPasteButton.subscribeClicks(
            callback = { SendingClickHandler(this, 9)(it) }
        )
        binding.sendingSaveButton.subscribeClicks(
            callback = { SendingClickHandler(this, 10)(it) }
        )
        binding.responseClearButton.subscribeClicks(
            callback = { SendingClickHandler(this, 11)(it) }
        )
        binding.responseCopyButton.subscribeClicks(
            callback = { SendingClickHandler(this, 12)(it) }
        )
        binding.receivedNotificationClearButton.subscribeClicks(
            callback = { SendingClickHandler(this, 0)(it) }
        )
        binding.receivedNotificationCopyButton.subscribeClicks(
            callback = { SendingClickHandler(this, 1)(it) }
        )
        binding.receivedDataMessageClearButton.subscribeClicks(
            callback = { SendingClickHandler(this, 2)(it) }
        )
        binding.receivedDataMessageCopyButton.subscribeClicks(
            callback = { SendingClickHandler(this, 3)(it) }
        )
        // Sets the initial enabled state of the buttons from the freshly inflated fields.
        onTextPasted()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        try {
            // The check avoids registering twice if onStart runs again without a matching onStop;
            // any failure is logged instead of crashing the screen.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            Log.e("SendingFragment", "errorRegister SendingFragment for events: ", e)
        }
    }

    override fun onStop() {
        // Once unregistered, received messages are not shown while the fragment is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Prefers the field set in onCreateView and re-reads the arguments only if it is null.
     */
    fun getApplicationVM(): ApplicationVM? {
        return applicationVM ?: arguments?.getSerializable("appVM") as? ApplicationVM
    }

    fun getSelectedPush(): PushVM? {
        val selectedItemPosition = binding.pushSpinner.selectedItemPosition
        // A spinner with nothing selected reports -1, and a list shorter than the spinner gives a
        // position past its end; both yield null.
        if (selectedItemPosition > -1 && selectedItemPosition < pushVMs.size) {
            return pushVMs[selectedItemPosition]
        }
        return null
    }

    fun getSelectedApplication(): ApplicationVM? {
        val selectedItemPosition = binding.applicationSpinner.selectedItemPosition
        if (selectedItemPosition > -1 && selectedItemPosition < applicationVMs.size) {
            return applicationVMs[selectedItemPosition]
        }
        return null
    }

    fun getDeviceVM(): DeviceVM? {
        return deviceVM ?: arguments?.getSerializable("deviceVM") as? DeviceVM
    }

    fun getPushVM(): PushVM? {
        return pushVM ?: arguments?.getSerializable("pushVM") as? PushVM
    }

    // True when the input equals the selected push JSON, ignoring whitespace
    fun isInputFromPush(): Boolean {
        // Whitespace is stripped from both sides, so "{ \"a\": 1 }" and "{\"a\":1}" match; the
        // second test keeps a blank push JSON, or no selected push, from ever counting as a match.
        return getSelectedPush()?.pushJson?.replace("\\s+".toRegex(), "") == binding.sendingJsonInput.text?.replace("\\s+".toRegex(), "")
                && getSelectedPush()?.pushJson?.trim().isNullOrEmpty().not()
    }

    public override fun onTextPasted() {
        // Refreshes the buttons from current state; it runs after each edit, after each debounce
        // tick and at creation.
        binding.sendingRestoreFromHistoryButton.setImageResource(if (historyQueue.isNotEmpty()) R.drawable.ic_history_actived else R.drawable.ic_history_disabled)
        binding.sendingRestoreFromHistoryButton.isEnabled = historyQueue.isNotEmpty()
        // Restoring the example and saving are offered only when the input differs from the
        // selected push JSON.
        setRestoreButtonState(binding.sendingRestoreFromExampleButton, !isInputFromPush())
        setCopyButtonState(binding.sendingCopyButton, binding.sendingJsonInput.text.isNullOrEmpty().not())
        updatePasteButton(binding.sendingPasteButton, binding.sendingJsonInput.text)
        binding.sendingSaveButton.setImageResource(if (isInputFromPush().not()) R.drawable.ic_set_push_actived else R.drawable.ic_set_push_disabled)
        binding.sendingSaveButton.isEnabled = !isInputFromPush()
        // Clear and copy for the response and the two received fields are enabled only while that
        // field has text.
        setClearButtonState(binding.responseClearButton, binding.responseText.text.isNullOrEmpty().not())
        setCopyButtonState(binding.responseCopyButton, binding.responseText.text.isNullOrEmpty().not())
        setClearButtonState(binding.receivedNotificationClearButton, binding.receivedNotificationText.text.isNullOrEmpty().not())
        setCopyButtonState(binding.receivedNotificationCopyButton, binding.receivedNotificationText.text.isNullOrEmpty().not())
        setClearButtonState(binding.receivedDataMessageClearButton, binding.receivedDataMessageText.text.isNullOrEmpty().not())
        setCopyButtonState(binding.receivedDataMessageCopyButton, binding.receivedDataMessageText.text.isNullOrEmpty().not())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HuaweiPushReceivedDataMessageEvent) {
        // The notification and data panes update only for non-empty parts, so a data-only message
        // leaves the notification pane as it was.
        val notification = event.receivedNotification
        if (notification?.isNotEmpty() == true) {
            showReceivedNotification(notification)
        }
        val dataMessage = event.receivedData
        if (dataMessage?.isNotEmpty() == true) {
            showReceivedData(dataMessage)
        }
        // A null message id becomes an empty string, which is then the value compared against the
        // stored ids below.
        val historyMessage = HistoryMessage(
            id = event.remoteMessage.messageId ?: "",
            notificationSystem = NotificationSystemEnum.HUAWEI_PUSH,
            title = event.remoteMessage.notification?.title ?: getString(R.string.title_default),
            body = event.remoteMessage.notification?.body ?: getString(R.string.body_default),
            data = Gson().toJson(event.remoteMessage.data),
            timestamp = System.currentTimeMillis(),
        )
        // Only Huawei pairs are searched; the first pair whose id equals the message id supplies
        // the pushId.
        val pushId = pushPairs.filter { it.first.notificationSystem == NotificationSystemEnum.HUAWEI_PUSH }.find { it.second == historyMessage.id }
        pushId?.let {
            historyMessage.pushId = it.first.id
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HuaweiPushReceivedNotificationMessageEvent) {
        val notification = event.receivedNotification
        if (notification?.isNotEmpty() == true) {
            showReceivedNotification(notification)
        }
        val dataMessage = event.receivedData
        if (dataMessage?.isNotEmpty() == true) {
            showReceivedData(dataMessage)
        }
        // Unlike the data-message handler, the data field takes the received data string as is
        // rather than serializing a map with Gson.
        val historyMessage = HistoryMessage(
            id = event.messageId ?: "",
            notificationSystem = NotificationSystemEnum.HUAWEI_PUSH,
            title = event.title ?: getString(R.string.title_default),
            body = event.body ?: getString(R.string.body_default),
            data = event.receivedData ?: "",
            timestamp = System.currentTimeMillis(),
        )
        val pushId = pushPairs.filter { it.first.notificationSystem == NotificationSystemEnum.HUAWEI_PUSH }.find { it.second == historyMessage.id }
        pushId?.let {
            historyMessage.pushId = it.first.id
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: FirebaseReceivedMessageEvent) {
        val notification = event.receivedNotification
        if (notification?.isNotEmpty() == true) {
            showReceivedNotification(notification)
        }
        val dataMessage = event.receivedData
        if (dataMessage?.isNotEmpty() == true) {
            showReceivedData(dataMessage)
        }
        // Title and body fall back first to the notification, then to the "title" and "body" keys
        // of the data map, then to default strings.
        val historyMessage = HistoryMessage(
            id = event.remoteMessage.messageId ?: "",
            notificationSystem = NotificationSystemEnum.FIREBASE,
            title = event.remoteMessage.notification?.title
                ?: event.remoteMessage.data["title"]
                ?: getString(R.string.title_default),
            body = event.remoteMessage.notification?.body
                ?: event.remoteMessage.data["body"]
                ?: getString(R.string.body_default),
            data = Gson().toJson(event.remoteMessage.data),
            timestamp = System.currentTimeMillis(),
        )
        // Same matching as in the Huawei handlers, restricted to Firebase pairs.
        val pushId = pushPairs.filter { it.first.notificationSystem == NotificationSystemEnum.FIREBASE }.find { it.second == historyMessage.id }
        pushId?.let {
            historyMessage.pushId = it.first.id
        }
    }

    override val title: String get() = getString(R.string.tab_message_sending)

    override val subTitle: String get() = getString(R.string.description_sending_screen)

    override fun onAttach(context: Context) {
        // Throws ClassCastException if component is not an AppComponent. Every dependency is
        // assigned before super.onAttach runs.
        val appComponent = component as AppComponent
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        prefs = appComponent.prefsProvider.get()
        shareTools = appComponent.intentHelperProvider.get()
        // The provider result is cast to PushPresenter; any other type throws here.
        pushPresenter = appComponent.pushPresenterProvider.get() as PushPresenter
        super.onAttach(context)
    }

    fun onInputChanged(text: CharSequence) {
        // The token hint shows only when the input has no device-token placeholder yet and the
        // selected push is not APNS.
        binding.sendingJsonDeviceTokenTemplateDescription.setVisible(
            binding.sendingJsonInput.text?.containsDeviceToken() != true
                    && getSelectedPush()?.notificationSystem != NotificationSystemEnum.APNS
        )
        // Empty text counts as invalid: for "" both lines show the invalid-JSON error.
        binding.sendingJsonInputLayout.isErrorEnabled = !(text.isNotEmpty() && text.isValidJson())
        binding.sendingJsonInputLayout.error = if (text.isNotEmpty() && text.isValidJson()) {
            ""
        } else {
            getString(R.string.error_invalid_json)
        }
        onTextPasted()
        // Disposing the pending timer before starting a new one makes setShowError fire only 1000
        // ms after the last change: edits at 0, 400 and 900 ms give a single call at 1900 ms with
        // the text from 900 ms.
        debounceSubscription.dispose()
        debounceSubscription = timer.subscribe({ setShowError(text) }, { })
            .also { DisposableUtils.addTo(it, disposables) }
    }

    /**
     * Runs once the input has stood still for the timer's delay: the text that stood before
     * becomes an undo step in historyQueue (lastInputText is null right after an undo), and the
     * button states follow.
     */
    private fun setShowError(text: CharSequence) {
        val current = text.toString()
        // Example: the input settles on "a", then on "ab"; the first call only stores "a", and the
        // second pushes "a" onto historyQueue.
        lastInputText?.toString()?.takeIf { it != current }?.let { historyQueue.addLast(it) }
        lastInputText = current
        // The timer emits on the computation scheduler, so the view update is posted to the UI
        // thread.
        requireActivity().runOnUiThread { onTextPasted() }
    }

    fun showDocumentation(pushVM: PushVM?) {
        // Title and link appear only when the push has a non-empty documentation URL; a click
        // opens it as a view intent through BaseActivity.
        val isHasDocs = !pushVM?.documentationUrl.isNullOrEmpty()
        binding.sendingPushDocumentationTitle.setVisible(isHasDocs)
        binding.sendingPushDocumentationUrl.setVisible(isHasDocs)
        binding.sendingPushDocumentationUrl.text = pushVM?.documentationUrl
        binding.sendingPushDocumentationUrl.subscribeClicks(
            disposables,
            callback = { pushVM?.let { (requireActivity() as BaseActivity).openExternalIntent(IntentHelper.createViewIntent(it.documentationUrl)) } }
        )
    }

    fun showResponse(response: String) {
        // Ids are collected only when no push came in through the arguments, so the selected
        // spinner push parses the response.
        if (getPushVM() == null) {
            getSelectedPush()?.parseMessageIdFromAnswer(response)?.let { pushPairs.addAll(it) }
        }
        // Both received panes are cleared each time a response is shown.
        showReceivedNotification("")
        showReceivedData("")
        // Codes 0, 1 and 2 are the ones that showResponse, showReceivedNotification and
        // showReceivedData pass to TextUpdateTask.
        requireActivity().runOnUiThread(TextUpdateTask(this, response, 0))
    }

    fun showReceivedNotification(receivedNotification: String) {
        requireActivity().runOnUiThread(TextUpdateTask(this, receivedNotification, 1))
    }

    fun showReceivedData(receivedDataMessage: String) {
        requireActivity().runOnUiThread(TextUpdateTask(this, receivedDataMessage, 2))
    }

    companion object {
        /**
         * Placeholder inserted by the hint click and looked for by containsDeviceToken; the
         * backslash keeps the dollar sign literal instead of starting a string template.
         */
        private const val PARAMS_DEVICE_TOKEN = "<\$device_token>"
    }
}
