/*
 * Abstract base fragment that injects a view-model factory, preferences and an intent helper from
 * the host activity's component on attach. While resumed, it listens on the default EventBus and
 * writes its title and subtitle into the host activity's toolbar. Registration happens in onResume
 * and is undone in onPause, so events arrive only between those calls. Messages appear as a toast
 * or snackbar on the UI thread. onPopBack runs on detach when the fragment is being removed or its
 * activity is finishing.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import component.AppComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.presentation.AppViewModelFactory
import app.presentation.DialogBuilder
import app.support.IntentHelper
import app.ui.BaseActivity
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ToolbarFragment: Fragment() {

    val disposables: CompositeDisposable = CompositeDisposable()
    val savedState = Bundle()

    lateinit var viewModelFactory: AppViewModelFactory

    lateinit var prefs: PrefsContract

    lateinit var shareTools: IntentHelper

    init {
        arguments = Bundle()
    }

    /**
     * This fails when the fragment has no activity or the activity is not a BaseActivity, so it is
     * only usable while attached.
     */
    val component: AppComponent get() = (activity as BaseActivity).appComponent

    /**
     * Subclasses may override this. The default reads the "title" argument and falls back to an
     * empty string when the key or the arguments are missing.
     */
    open val title: String get() = arguments?.getString("title", "") ?: ""

    open val subTitle: String get() = arguments?.getString("subTitle", "") ?: ""

    final override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    open fun onPopBack() {}

    override fun onDetach() {
        if (isRemoving || requireActivity().isFinishing) {
            onPopBack()
        }
        super.onDetach()
    }

    final override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    // Update the header and titles
    override fun onResume() {
        super.onResume()

        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The toolbar is updated only when the target fragment or activity implements
        // ActivityCallbacks. The toolbar is the host activity's.
        val callbacks = (targetFragment ?: activity) as? ActivityCallbacks
        callbacks?.run {
            val toolbar = (activity as? BaseActivity)?.toolbar
            toolbar?.also {
                it.title = this@ToolbarFragment.title
                it.subtitle = this@ToolbarFragment.subTitle
            }
        }
    }


    final fun postMessage(message: DialogBuilder) {
        requireActivity().runOnUiThread {
            // Literal text wins over the resource id; the id is used only when text is null.
            val prompt = message.text ?: getString(message.messageResId)
            if (message.isToast) {
                Toast.makeText(requireActivity(), prompt, Toast.LENGTH_LONG).show()
            } else {
                Snackbar.make(requireActivity().window.decorView, prompt, Snackbar.LENGTH_LONG).apply {
                    // Without an action the snackbar shows no button, and actionText is passed as
                    // given.
                    message.action?.let { action ->
                        setAction(message.actionText, View.OnClickListener { action() })
                    }
                    show()
                }
            }
        }
    }

    fun showDialog(message: DialogBuilder) = postMessage(message)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: CurrentDeviceTokenUpdateEvent) {
        println("THIS IS EVENT: $event")
    }

    /**
     * Dependencies are assigned before super.onAttach, so they are set before any later lifecycle
     * callback of a subclass runs.
     */
    override fun onAttach(context: Context) {
        (component as AppComponent).also {
            viewModelFactory = it.viewModelFactoryProvider.get()
            prefs = it.prefsProvider.get()
            shareTools = it.intentHelperProvider.get()
        }
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            val bundle = arguments!!.getBundle("savable_state_default_name")
            bundle?.also {
                savedState.putAll(it)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
