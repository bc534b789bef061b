/*
 * Base for the app's activities that pulls the view model factory and intent helper from the
 * application's component. It keeps a savedState bundle that survives recreation and disposes
 * RxJava subscriptions on destroy. It also offers clipboard, message and external-intent helpers,
 * and messages are posted to the UI thread so these helpers work from any thread. Subclasses must
 * let onCreate run before reading savedState, since the restore happens there.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import component.AppComponent
import app.presentation.AppViewModelFactory
import app.presentation.DialogBuilder
import app.support.IntentHelper
import app.tasks.TaskRunner
import app.tasks2.MessageFactory
import app.ui2.ActivityCallbacks
import com.torbevio.firebasetester.FirebaseTesterApp
import com.torbevio.firebasetester.R
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), ActivityCallbacks {

    /**
     * Subscriptions added here live until onDestroy disposes them all.
     */
    val disposables = CompositeDisposable()
    /**
     * The same bundle instance lasts for the activity's whole life. onCreate copies restored
     * values into it rather than replacing it, so objects holding a reference, such as
     * QrScanActivity's PropertyStore, see them.
     */
    val savedState = Bundle()

    @JvmField
    protected var viewModelFactory: AppViewModelFactory? = null

    @JvmField
    var intentHelper: IntentHelper? = null
    /**
     * Starts the intent and shows a message when no app can handle it; any other failure is only
     * logged.
     */
    fun openExternalIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showMessage(MessageFactory.fromResource(R.string.no_app_to_handle_intent))
        } catch (t: Exception) {
            Log.e("BaseActivity", "error open external app intent ($intent): ", t)
        }
    }

    open val toolbar: Toolbar?
        get() = null

    val appComponent: AppComponent
        get() = (application as FirebaseTesterApp).appComponent

    /**
     * Copies with the app's standard success and clipboard-error texts.
     */
    fun copyTextWithDefaultMessage(textToCopy: String) {
        val succeed = getString(R.string.success_copy)
        val error = getString(R.string.clipboard_error)
        copyTextToClipboard(textToCopy, succeed, error)
    }

    fun copyTextWithMessageId(
        @StringRes errorStringId: Int,
        textToCopy: String,
        doneMessage: String
    ): Boolean {
        return copyTextToClipboard(
            textToCopy,
            doneMessage,
            getString(errorStringId)
        )
    }

    /**
     * Returns true and shows message once the clip is set. When the clipboard service is missing,
     * it shows error and returns false.
     */
    fun copyTextToClipboard(
        text: String,
        message: String,
        error: String
    ): Boolean {
        val manager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val data: ClipData?
        if (manager != null) {
            data = ClipData.newPlainText("", text)
            if (data != null) {
                manager.setPrimaryClip(data)
                showMessage(MessageFactory.fromText(message))
                return true
            }
        }
        showMessage(MessageFactory.fromText(error))
        return false
    }

    /**
     * Wraps the dialog builder in a TaskRunner and posts it with runOnUiThread, which runs it at
     * once when already on the UI thread.
     */
    protected fun showMessage(message: DialogBuilder) {
        val task = TaskRunner(16, this, message)
        runOnUiThread(task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = appComponent as AppComponent
        viewModelFactory =
            component.viewModelFactoryProvider.get() as AppViewModelFactory
        intentHelper = component.intentHelperProvider.get() as IntentHelper
        // Restores savedState before super.onCreate; a saved bundle without the key makes the !!
        // throw.
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getBundle("savable_state_default_name")
            savedState.putAll(saved!!)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Writes savedState under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(
            "savable_state_default_name",
            savedState
        )
        super.onSaveInstanceState(outState)
    }
}
