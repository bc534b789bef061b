/*
 * Ties a presenter to a view host over the fragment lifecycle and tracks one progress dialog at a
 * time. onStart hands the host to the presenter, shows any pending presenter message as an info
 * dialog, points ErrorReporter at the presenter and then attaches the view. onStop lets go of the
 * view only if this host still holds it. The shared dialog field is replaced by showInfoDialog and
 * dismissed by postToUiThread, which saving state and popping back also call.
 */
package app.ui2

import android.os.Bundle
import app.presentation.DialogBuilder
import app.presentation.DialogDuration
import app.presentation.DialogType
import app.dialogs.ProgressDialogFragment
import app.push2.BasePresenter
import app.tasks2.ErrorReporter
import app.views.DeviceFormHost

abstract class BaseMvpFragment<P : BasePresenter, V : DeviceFormHost> : ToolbarFragment(), DeviceFormHost {
    var dialog: ProgressDialogFragment? = null

    final override fun onSaveInstanceState(outState: Bundle) = postToUiThread()

    override fun onStart() {
        super.onStart()

        val presenter = basePresenter
        val host = mvpView

        presenter.view = host

        val lastMessage = presenter.lastMessage
        if (!lastMessage.isNullOrBlank()) {
            (host as BaseMvpFragment<*, *>).showInfoDialog(lastMessage)
        }

        ErrorReporter.handler = { presenter.showError(it) }

        presenter.attachView(host)
    }

    override fun onStop() {
        val presenter = basePresenter
        val host = mvpView

        // Checked first so that a host which has already taken the presenter over keeps its view.
        if (presenter.view == host) {
            presenter.view = null
        }

        super.onStop()
    }

    final override fun onPopBack() {
        val presenter = basePresenter

        (presenter.view as BaseMvpFragment<*, *>?)?.postToUiThread()
        // This cancels work added to the presenter's disposables, such as the device load in
        // TokensFragment, unless a fragment of the same screen has since taken the presenter over.
        if (presenter.view == null) presenter.disposables.clear()
    }

    fun postToUiThread() {
        // Allowing state loss lets this run even after state is saved; with no dialog set it does
        // nothing.
        requireActivity().runOnUiThread { dialog?.dismissAllowingStateLoss() }
    }

    fun showError(error: String) {
        val builder = DialogBuilder()
        builder.type = DialogType.ALERT
        builder.duration = DialogDuration.LONG
        builder.text = error

        showDialog(builder)
    }

    fun showInfoDialog(message: String) {
        postToUiThread()

        val dialog = ProgressDialogFragment().apply {
            arguments?.apply {
                putString("arg_title", null)
                putString("arg_message", message)
                putBoolean("arg_is_cancelable", false)
            }
        }

        requireActivity().runOnUiThread { dialog.show(childFragmentManager, null) }

        // Kept so that postToUiThread can dismiss it later; the previous dialog was already
        // dismissed above.
        this.dialog = dialog
    }

    abstract val mvpView: DeviceFormHost

    abstract val basePresenter: BasePresenter

}
