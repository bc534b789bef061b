/*
 * Lets one class serve as several small Rx success callbacks. The caller picks the behaviour by
 * kind and passes what that behaviour needs as owner and arg. Each branch casts owner, arg and the
 * value to the types its kind expects, so a mismatched pairing throws ClassCastException from
 * accept. Kind 4 ignores the value, and the other branches read it as a list.
 */
package app.lambdas

import android.app.Activity
import android.content.Intent
import app.mvp.PushEditView
import app.push2.DeviceEditPresenter
import app.push2.PushesPresenter
import app.tasks.TaskRunner
import app.tasks2.MessageFactory
import app.ui.QrScanActivity
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.viewmodel.PushEditVM
import io.reactivex.rxjava3.functions.Consumer

/** An Rx consumer; kind selects what it does with owner and arg. */
class LambdaConsumer(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // 4: a device is deleted (owner: the device editor's presenter, arg: its name).
            4 -> {
                val presenter = owner as DeviceEditPresenter
                // arg fills the placeholder of the device_deleted string.
                presenter.showConfirmation(presenter.getFormattedString(R.string.device_deleted, arg as String))
            }
            // 7: the saved pushes with the edited push's id (owner: the push editor's presenter,
            // arg: the edit). The saved one takes the edit, else it is added; the editor closes.
            7 -> {
                val presenter = owner as PushesPresenter
                val edit = arg as PushEditVM
                // The lookup answers again after every write, so it ends at its first answer.
                presenter.pushDisposable.dispose()
                // Only the first match is used; an empty list means no push with that id is stored
                // yet.
                val saved = (value as List<SavedPush>).firstOrNull()
                if (saved != null) {
                    // Only these four fields are copied, so the entity keeps its id and everything
                    // else it already held.
                    saved.name = edit.name
                    saved.platform = edit.platform
                    saved.notificationSystem = edit.notificationSystem
                    saved.pushJson = edit.pushJson
                    presenter.repository.savePush(saved)
                } else {
                    presenter.repository.createPush(edit)
                }
                // Both the update path and the insert path confirm and close the editor.
                presenter.showConfirmationById(R.string.push_saved)
                (presenter.view as PushEditView?)?.closeScreen()
            }
            // 15: the saved devices holding a scanned token (owner: the scanner, arg: the code's
            // text). A new token goes back to the caller as the "result" extra; a saved one is
            // told and the scanner goes on.
            else -> {
                val activity = owner as QrScanActivity
                if ((value as List<*>).isEmpty()) {
                    // The extra holds the scanned text exactly as it was read.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", arg as String))
                    activity.finish()
                } else {
                    // runOnUiThread puts the message on the UI thread whatever thread delivers the
                    // lookup result; TaskRunner kind 16 carries it.
                    activity.runOnUiThread(TaskRunner(16, activity, MessageFactory.fromResource(R.string.device_already_saved)))
                }
            }
        }
    }
}
