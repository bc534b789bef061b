/*
 * Shows the Firebase and Huawei push tokens stored in prefs.device as two rows. Each row has a
 * copy button, a long-press copy and an action that shares the trimmed token as plain text.
 * Copying goes through showConfirmDialog to the hosting BaseActivity, with a tag built from the
 * push system's name. The injected TokensPresenter backs both presenter accessors. onCreateView
 * starts loading all devices and reports the start, the result and any failure back to that
 * presenter.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ExchangeTokensBinding
import component.AppComponent
import app.push2.BasePresenter
import app.push2.TokensPresenter
import app.tasks2.DisposableUtils
import app.tasks2.subscribeClicks
import app.tasks2.setVisible
import app.ui.BaseActivity
import app.views.DeviceFormHost
import app.views.TokensView
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class TokensFragment : BaseFragment<TokensPresenter, TokensView>(), TokensView {
    val self = this

    /**
     * Set in onAttach before super.onAttach, so it is ready before any later lifecycle step reads
     * basePresenter.
     */
    @Inject
    lateinit var presenter: TokensPresenter

    lateinit var binding: ExchangeTokensBinding

    override val mvpView: DeviceFormHost
        get() = self

    override val basePresenter: BasePresenter
        get() = presenter

    override fun getPresenter(): BasePresenter = presenter


    override val subTitle: String
        get() = getString(R.string.s_select_token_to_exchange)

    override val title: String
        get() = getString(R.string.s_title_select_token_to_send)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Only the copy-button subscriptions are added to this composite; the action-view ones
        // pass none.
        val disposables = disposables

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tokens, container, false)

        (requireActivity() as? BaseActivity)?.toolbar?.menu?.findItem(R.id.menu_scan)?.isVisible = false

        binding.firstTokenItem.titleText.text = getString(R.string.s_token_title, NotificationSystemEnum.FIREBASE.toString())
        binding.firstTokenItem.subtitleText.text = getString(R.string.s_is_firebase, NotificationSystemEnum.FIREBASE.toString())
        binding.firstTokenItem.tokenText.text = getString(R.string.s_token_firebase, prefs.device.firebaseMessagingToken)

        binding.secondTokenItem.titleText.text = getString(R.string.s_token_title, NotificationSystemEnum.HUAWEI_PUSH.toString())
        binding.secondTokenItem.subtitleText.text = getString(R.string.s_is_firebase, NotificationSystemEnum.HUAWEI_PUSH.toString())
        binding.secondTokenItem.tokenText.text = getString(R.string.s_token_firebase, prefs.device.huaweiMessagingToken)

        // Both rows start hidden with the status text shown, before the device load started below
        // reports back.
        binding.statusText.setVisible(true)

        binding.firstTokenItem.itemLayout.setVisible(false)
        binding.secondTokenItem.itemLayout.setVisible(false)

        binding.firstTokenItem.copyButton.subscribeClicks(composite = disposables) {
            showConfirmDialog(binding.firstTokenItem.tokenText.text.toString(), NotificationSystemEnum.FIREBASE)
        }

        binding.firstTokenItem.tokenText.setOnLongClickListener {
            showConfirmDialog(binding.firstTokenItem.tokenText.text.toString(), NotificationSystemEnum.FIREBASE)

            // Returning false marks the long click as not consumed.
            return@setOnLongClickListener false
        }

        binding.firstTokenItem.actionView.subscribeClicks {
            // Trimmed for sharing, whereas the copy paths pass the text untrimmed.
            val text = binding.firstTokenItem.tokenText.text.toString().trim()

            shareTools.sendPlainText(requireActivity(), text)
        }

        binding.secondTokenItem.copyButton.subscribeClicks(composite = disposables) {
            showConfirmDialog(binding.secondTokenItem.tokenText.text.toString(), NotificationSystemEnum.HUAWEI_PUSH)
        }

        binding.secondTokenItem.tokenText.setOnLongClickListener {
            showConfirmDialog(binding.secondTokenItem.tokenText.text.toString(), NotificationSystemEnum.HUAWEI_PUSH)

            return@setOnLongClickListener false
        }

        binding.secondTokenItem.actionView.subscribeClicks {
            val text = binding.secondTokenItem.tokenText.text.toString().trim()

            shareTools.sendPlainText(requireActivity(), text)
        }

        // Load the device tokens off the main thread and keep the subscription in the presenter
        val tokensPresenter = presenter
        // The subscription goes into the presenter's disposables rather than the fragment's, so
        // its lifetime follows the presenter and not this view. onLoadingStarted runs on the
        // subscribing thread, while results and errors arrive on the main thread.
        DisposableUtils.addTo(tokensPresenter.repository.loadAllDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { tokensPresenter.onLoadingStarted() }
            .subscribe({ tokensPresenter.onDeviceLoaded(it) }, { tokensPresenter.onLoadingFailed(it) }),
            tokensPresenter.disposables)

        return binding.root
    }

    /**
     * Returns the result of copyTextWithMessageId, or false when the host isn't a BaseActivity;
     * the click and long-click handlers ignore this value.
     */
    fun showConfirmDialog(token: String, system: NotificationSystemEnum): Boolean {
        return (requireActivity() as? BaseActivity)?.let {
            val tag = getString(R.string.s_tokens_tag, system.toString())

            it.copyTextWithMessageId(R.string.s_message_tokens_copied, token, tag)
        } ?: false

    }

    override fun onAttach(context: Context) {
        (component as AppComponent).inject(this)

        super.onAttach(context)
    }
}
