/*
 * Shows the sent-push history in a RecyclerView and reloads it through SendingHistoryPresenter
 * whenever a Firebase or Huawei push message event arrives. onAttach takes the view model factory,
 * prefs, share tools and presenter from the AppComponent before calling the base onAttach.
 * onCreateView attaches the DiffBindingAdapter, which gets this fragment as its listener. Events
 * are received only between onStart, which registers with EventBus, and onStop, which unregisters.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerEmptyBinding
import component.AppComponent
import app.pager.DiffBindingAdapter
import app.push2.BasePresenter
import app.push2.SendingHistoryPresenter
import app.ui.BaseActivity
import app.views.DeviceFormHost
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.events.FirebaseReceivedMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedDataMessageEvent
import com.torbevio.firebasetester.models.events.HuaweiPushReceivedNotificationMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SendingHistoryFragment : BaseFragment<SendingHistoryPresenter, SendingHistoryFragment>(), DeviceFormHost {

    private lateinit var binding: RecyclerEmptyBinding
    /**
     * Used inside apply, where this would be the adapter, to pass the fragment itself as listener.
     */
    private val self: SendingHistoryFragment get() = this
    // 3 is the data binding variable id the item layout binds the listener to
    val adapter: DiffBindingAdapter = DiffBindingAdapter(R.layout.item_notification_history_detail, 3).apply { listener = self }

    lateinit var presenter: SendingHistoryPresenter

    override fun getPresenter(): BasePresenter = presenter

    override val mvpView: DeviceFormHost get() = self

    override val subTitle: String get() = getString(R.string.incoming)

    override val title: String get() = getString(R.string.sent_push_notification)

    /**
     * The binding is stored first, then the list gets its empty view and a vertical
     * LinearLayoutManager before the adapter is set; the binding root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = DataBindingUtil.inflate<RecyclerEmptyBinding>(inflater, R.layout.fragment_sending_history, container, false).also {
        binding = it
        binding.recyclerView.run {
            setEmptyView(binding.emptyText)
            layoutManager = LinearLayoutManager(requireActivity())
        }
        binding.recyclerView.adapter = adapter
    }.root

    /**
     * Copies text through the host activity; nothing happens if the activity is not a
     * BaseActivity.
     */
    fun forwardToActivity(text: String) {
        (requireActivity() as? BaseActivity)
            ?.copyTextWithDefaultMessage(text)
    }

    override fun onAttach(context: Context) {
        (component as AppComponent).run {
            this@SendingHistoryFragment.viewModelFactory = viewModelFactoryProvider.get()
            prefs = prefsProvider.get()
            shareTools = intentHelperProvider.get()
            presenter = errorHandlerHolderProvider.get() as SendingHistoryPresenter
        }
        super.onAttach(context)
    }

    /**
     * All three handlers run on the main thread and make the same two calls, loadHistory then
     * dropEarlierLoads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: FirebaseReceivedMessageEvent) {
        presenter.loadHistory()
        presenter.dropEarlierLoads()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HuaweiPushReceivedNotificationMessageEvent) {
        presenter.loadHistory()
        presenter.dropEarlierLoads()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HuaweiPushReceivedDataMessageEvent) {
        presenter.loadHistory()
        presenter.dropEarlierLoads()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Register unless this fragment is registered already
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            // A failed registration is only logged, leaving the fragment without event-driven
            // reloads until the next onStart.
            Log.e(TAG, "errorRegister SendingHistoryFragment for events: ", e)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {
        const val TAG = "SendingHistoryFragment"
    }
}
