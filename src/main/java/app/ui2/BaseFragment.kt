package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.push2.BasePresenter
import app.views.DeviceFormHost

/**
 * The MVP fragment the screens extend: the presenter is what [getPresenter] returns, the view is
 * the fragment itself, and the view is built by the two-argument [onCreateView].
 */
abstract class BaseFragment<P : BasePresenter, V : DeviceFormHost> : BaseMvpFragment<P, V>() {
    abstract fun getPresenter(): BasePresenter

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    override val basePresenter: BasePresenter get() = getPresenter()

    override val mvpView: DeviceFormHost get() = this

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)
}
