/*
 * Base fragment that gets a view-model factory from the host activity's component on attach and
 * disposes its Rx subscriptions on destroy. It keeps savedState across re-creation by storing it
 * in its arguments. onPause writes savedState into the arguments under a fixed key, and onCreate
 * copies it back, so both must use the same key.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import component.AppComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.fragment.app.Fragment
import app.presentation.AppViewModelFactory
import app.ui.BaseActivity

open class BaseFragment2: Fragment() {

    lateinit var presenter: AppViewModelFactory
    val disposables: CompositeDisposable = CompositeDisposable()
    val savedState = Bundle()

    init {
        // The arguments are assigned at construction so that a bundle exists for the savedState
        // round trip in onPause and onCreate.
        arguments = Bundle()
    }

    final override fun onDestroy() {
        if (!isRemoving) {
            activity?.isFinishing
        }
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Возвращает слушателя ([callbackClass]), вызывающего этот фрагмент. Можно использовать для коммуникации с активити.
     */
    fun <T> getCallback(callbackClass: Class<T>): T? {
        // A target fragment takes precedence over the activity. The result is null when the chosen
        // listener is absent or does not implement callbackClass.
        val listener = targetFragment ?: activity

        return if (callbackClass.isInstance(listener)) {
            callbackClass.cast(listener)
        } else null
    }

    final override fun onPause() {
        if (arguments != null) {
            arguments!!.putBundle("savable_state_default_name", savedState)
        }
        super.onPause()
    }

    final override fun onAttach(context: Context) {
        ((activity as BaseActivity).appComponent as AppComponent).also {
            presenter = it.viewModelFactoryProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            val bundle = arguments!!.getBundle("savable_state_default_name")
            bundle?.also {
                savedState.putAll(it)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
