package app.compat

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import callbacks.ResultCallback
import camera.CaptureSessionHandle
import cameracompat.CharacteristicsWrapper
import cameracompat.DeviceApi23
import cameracompat.DeviceApi24
import cameracompat.DeviceApi28
import cameracompat.DeviceHandlerHolder
import cameracompat.SessionApi28
import cameracompat.SessionHandlerHolder
import com.torbevio.firebasetester.models.api.responses.TelegramApiResponse
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.SavedDevice
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.MyTokenVM
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2
import defaults.Defaults
import app.forwarding.ForwardingHandler
import app.ui2.QrCodeBitmapSetter
import app.ui2.SendingHistoryFragment
import app.ui2.TokensFragment
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import guards.NullChecks
import helpers.ContentInfoHelper
import helpers.TextSplitter
import inputcontent.InputContentImpl
import io.reactivex.rxjava3.exceptions.UndeliverableException
import legacy.LegacyImpl
import menu.CascadingPopup
import menu.HoverRunnable
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PopupInfo
import menu.SubMenuModel
import app.push2.BasePresenter
import app.push2.DeviceEditPresenter
import app.ui2.DevicesFragment
import app.push2.DevicesPresenter
import app.push2.TokensPresenter
import app.push2.HistoryPresenter
import app.push2.PushesPresenter
import ranges.DynamicRangeDefaults
import ranges.ProfilesWrapper
import app.tasks.TaskRunner
import states.CharState
import states.CharStates
import states.StateSource
import support.GenericHolder
import text.SplitIterator
import app.tasks2.Checks
import app.tasks2.setVisible
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.PropertyStore
import app.views.DeviceFormHost
import contracts.DevicesView
import app.views.TokensView
import widget.ActionMenuController
import widget.MenuHoverListener
import widget.ScaleListener
import widget.StatusListener
import java.util.Objects

/**
 * Wraps one of several objects; [kind] tells which role [target] plays.
 */
class CompatWrapper(@JvmField var target: Any?, @JvmField val kind: Int) : ProviderClient, MenuHoverListener,
    MenuCallback, StatusListener, ScaleListener, ContentBuilder, Function<Any, Any>, Consumer<Any>, ResultCallback<Void?> {

    /**
     * Only valid when target is an ActionMenuController. Opening the controller's own root menu
     * returns false without recording anything. Any other menu is recorded by its item id in
     * openSubMenuId and then passed on to the controller's callback, and a missing callback also
     * yields false.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        val controller = target as ActionMenuController
        if (menu === controller.menu) return false
        // The cast assumes that any menu other than the controller's root menu is a SubMenuModel.
        controller.openSubMenuId = (menu as SubMenuModel).item.id
        return controller.callback?.onOpenSubMenu(menu) ?: false
    }

    /**
     * Wrappers with kind 5 come from the (clip, flags) constructor, which stores a
     * ContentInfo.Builder as target. setExtras, setFlags, setLinkUri and build all work on that
     * builder.
     */
    override fun setExtras(extras: Bundle?) { ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras) }

    /**
     * Removes only the callbacks posted with this menu as the token, which cancels the delayed
     * runnable that onHoverEnter queued for it.
     */
    override fun onHoverExit(menu: MenuModel?, item: MenuItem?) { (target as CascadingPopup).handler.removeCallbacksAndMessages(menu) }

    /**
     * The iterator is given this wrapper, the splitter and the sequence, and does the splitting
     * itself.
     */
    fun matchIterator(splitter: TextSplitter?, sequence: CharSequence?): Iterator<*> { return SplitIterator(this, splitter, sequence) }

    /**
     * Builds the ContentInfo from the stored builder and wraps it in a ForwardingHandler inside a
     * ContentPayload.
     */
    override fun build(): ContentPayload { return ContentPayload(ForwardingHandler((target as ContentInfo.Builder).build())) }

    /**
     * A null filter keeps every application. Otherwise only entries whose notificationSystem
     * equals the filter are kept, in their original order. For example, filter FIREBASE on
     * [FIREBASE, HUAWEI_PUSH] yields one view model.
     */
    override fun apply(o1: Any): Any {
        val apps = o1 as List<SavedApplication>
        val filter = target as NotificationSystemEnum?
        return apps.filter { filter == null || it.notificationSystem == filter }.map { it.toApplicationVM(null) }
    }

    /**
     * The branch is chosen by kind, and each branch casts both t and target. Kinds 8 to 15 have
     * their own branches, and every other kind falls into the else branch, which treats t as a
     * history list.
     */
    override fun accept(t: Any) {
        when (kind) {
            8 -> {
                val error = t as Throwable
                // Only UndeliverableException is logged and forwarded. Any other throwable is
                // ignored in this branch.
                if (error is UndeliverableException) {
                    android.util.Log.w("BasePresenter", "Undeliverable exception received", error)
                    val presenter = target as BasePresenter
                    presenter.handleError(error)
                    presenter.hideLoading()
                }
            }
            9 -> {
                val error = t as Throwable
                (target as DeviceEditPresenter).handleError(error)
            }
            10 -> {
                val response = t as TelegramApiResponse
                val ok = response.ok
                val presenter = target as PushesPresenter
                // The response's ok flag picks between a confirmation and an error message, each
                // referenced by its resource id.
                if (ok) presenter.showConfirmationById(2131820810)
                else presenter.showError(presenter.getString(2131820811))
            }
            // Beyond the cast, the list is not read. Only the presenter's view, which may be null,
            // is passed on.
            11, 12 -> {
                t as List<*>
                C0_2.C((target as HistoryPresenter).view as DeviceFormHost?)
            }
            13 -> {
                val devices = t as List<*>
                // If no view is attached, the list is dropped. Otherwise the fragment receives it
                // through a TaskRunner run with runOnUiThread.
                val view = (target as DevicesPresenter).view as DevicesView?
                if (view != null) {
                    val fragment = view as DevicesFragment
                    fragment.requireActivity().runOnUiThread(TaskRunner(29, fragment, devices))
                }
            }
            14 -> {
                val pairs = t as List<Pair<MyTokenVM, Bitmap>>

                // Each pair is checked against both platform and system combinations. Pairs that
                // match neither, such as ANDROID with HUAWEI_PUSH, post nothing. Each matching
                // pair posts its own QrCodeBitmapSetter.
                for (pair in pairs) {
                    val presenter = target as TokensPresenter
                    if (pair.first.platform == PlatformEnum.ANDROID && pair.first.notificationSystem == NotificationSystemEnum.FIREBASE) {
                        val view = presenter.view as TokensView?
                        if (view != null) {
                            val fragment = view as TokensFragment
                            // ANDROID with FIREBASE passes index 1 to the setter. HUAWEI with
                            // HUAWEI_PUSH passes index 0.
                            fragment.requireActivity().runOnUiThread(QrCodeBitmapSetter(fragment, pair.second, 1))
                        }
                    }

                    if (pair.first.platform == PlatformEnum.HUAWEI && pair.first.notificationSystem == NotificationSystemEnum.HUAWEI_PUSH) {
                        val view = presenter.view as TokensView?
                        if (view != null) {
                            val fragment = view as TokensFragment
                            fragment.requireActivity().runOnUiThread(QrCodeBitmapSetter(fragment, pair.second, 0))
                        }
                    }
                }
            }
            15 -> {
                val devices = t as List<SavedDevice>

                for (device in devices) {
                    // In this branch the target is the tokens view itself rather than a presenter.
                    // It must be a TokensFragment whenever a matching device is present.
                    val view = target as TokensView?
                    if (device.platform == PlatformEnum.ANDROID && device.notificationSystem == NotificationSystemEnum.FIREBASE) {
                        val firebaseVM = device.toDeviceVM().toTokenVM()
                        val fragment = view as TokensFragment
                        // A token row is shown and enabled only when the stored preferences hold a
                        // non-empty token. Showing it also hides the empty view.
                        if (fragment.prefs.device.firebaseMessagingToken.isNotEmpty()) {
                            fragment.binding.statusText.setVisible(false)
                            fragment.binding.firstTokenItem.itemLayout.setVisible(true)
                            fragment.binding.firstTokenItem.actionView.isEnabled = true
                        }
                    }

                    // The second token row follows the same rule as the first, but depends on the
                    // stored huaweiMessagingToken. The fields of the device entry do not decide
                    // visibility; only the preferences do.
                    if (device.platform == PlatformEnum.HUAWEI && device.notificationSystem == NotificationSystemEnum.HUAWEI_PUSH) {
                        val huaweiVM = device.toDeviceVM().toTokenVM()
                        val fragment = view as TokensFragment
                        if (fragment.prefs.device.huaweiMessagingToken.isNotEmpty()) {
                            fragment.binding.statusText.setVisible(false)
                            fragment.binding.secondTokenItem.itemLayout.setVisible(true)
                            fragment.binding.secondTokenItem.actionView.isEnabled = true
                        }
                    }
                }
            }
            else -> {
                // A null view drops the list. Otherwise the list replaces the adapter's current
                // contents.
                val history = t as List<*>
                val fragment = (target as BasePresenter).view as SendingHistoryFragment?
                if (fragment != null) fragment.adapter.submitList(history as List<Any>)
            }
        }
    }

    override fun setFlags(flags: Int) { ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags) }

    override fun setLinkUri(linkUri: Uri?) { ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, linkUri) }

    /**
     * Releases the provider client acquired by the (context, uri) constructor. A null client,
     * which occurs when no provider matched the uri, makes this do nothing.
     */
    override fun close() { (target as ContentProviderClient?)?.release() }

    /**
     * This callback and the next two do nothing for every kind.
     */
    override fun onStatusChanged(status: Int) { }

    override fun onPositionSelected(position: Int) { }

    override fun onScaleChanged(viewType: Int, newScale: Float) { }

    /**
     * Closing a sub menu closes the whole chain from its root menu with close(false). The
     * controller's callback then receives the original arguments, and a missing callback is
     * skipped.
     */
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) menu.parentMenu.getRootMenu().close(false)
        (target as ActionMenuController).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Marks the failed session closed, then walks the repository's session list in order. Every
     * session before the failed one is also marked closed, and the walk stops when it reaches the
     * failed one. If the failed session is absent from the list, every session is marked closed.
     * Sessions after it are left open.
     */
    override fun onError(t: Throwable?) {
        val session = target as CaptureSessionHandle
        session.markClosed()
        val registry = session.repository
        // Sessions opened before the failed one are closed too
        for (other in registry.getSessions()) {
            if (other === session) break
            other.markClosed()
        }
        // closingSessions is changed only while holding the repository's lock.
        synchronized(registry.lock) {
            registry.closingSessions.remove(session)
        }
    }

    override fun onSuccess(result: Void?) { }

    /**
     * First cancels every pending hover callback, since a null token removes all of them. If the
     * hovered menu is not among the popup infos, nothing is posted. Otherwise the info after it,
     * or null if it is the last one, is handed to the runnable. For example, with infos [A, B, C],
     * hovering B passes C and hovering C passes null.
     */
    override fun onHoverEnter(menu: MenuModel?, item: MenuItemModel?) {
        val popup = target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(null)
        val index = popup.infos.indexOfFirst { menu === (it as PopupInfo).menu }
        if (index == -1) return
        val next = popup.infos.getOrNull(index + 1) as PopupInfo?
        val runnable = HoverRunnable(0, this, next, item, menu)
        // Posting with menu as the token and a 200 ms delay lets onHoverExit cancel the runnable
        // before it runs.
        popup.handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * The delegated call stores source as target with kind 29 before the null check runs.
     */
    constructor(source: StateSource?) : this(source, 29) {
        NullChecks.checkNotNull(source)
    }

    /**
     * Kind 20 gets Defaults.EMPTY as its target, and every other kind gets null.
     */
    constructor(kind: Int) : this(if (kind == 20) Defaults.EMPTY else null, kind)

    /**
     * On API 28 and up, the session wrapper is built without a handler. Older levels keep the
     * handler in a SessionHandlerHolder. Both use kind 24.
     */
    constructor(session: CameraCaptureSession?, handler: Handler?) : this(
        if (Build.VERSION.SDK_INT >= 28) SessionApi28(session, null)
        else LegacyImpl(session, SessionHandlerHolder(handler)), 24)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri. query
     * and close both allow for that null.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 0)

    /**
     * The selection is fixed as "query = ?", so selectionArgs must supply exactly one value for
     * the placeholder. A null client or a RemoteException yields a null cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        return (target as ContentProviderClient?)?.let {
            try {
                it.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (e: RemoteException) {
                android.util.Log.w("FontsProvider", "Unable to query the content provider", e)
                null
            }
        }
    }

    constructor(clip: ClipData?, flags: Int) : this(ContentInfoHelper.createBuilder(clip, flags), 5)

    /**
     * Kind 7 wrappers hold either a PropertyStore, on API 30 and up, or a ForwardingHandler. The
     * insets controller constructor also produces kind 7, with a null view.
     */
    constructor(view: View?) : this(
        if (Build.VERSION.SDK_INT >= 30) PropertyStore(view, 10).also { it.view = view }
        else ForwardingHandler(view, 10), 7)

    /**
     * Only the API 28 path requires a non-null device and throws NullPointerException otherwise.
     * Lower tiers accept null and keep the handler in a DeviceHandlerHolder.
     */
    constructor(device: CameraDevice?, handler: Handler?) : this(when {
        Build.VERSION.SDK_INT >= 28 -> DeviceApi28(Objects.requireNonNull(device), null)
        Build.VERSION.SDK_INT >= 24 -> DeviceApi24(device, DeviceHandlerHolder(handler))
        Build.VERSION.SDK_INT >= 23 -> DeviceApi23(device, DeviceHandlerHolder(handler))
        else -> LegacyImpl(device, DeviceHandlerHolder(handler))
    }, 25)

    constructor(controller: WindowInsetsController?) : this(PropertyStore(null, 10).also { it.insetsController = controller }, 7)

    /**
     * The byte array becomes the target with kind 18.
     */
    constructor(name: String, data: ByteArray) : this(data, 18)

    /**
     * API 25 and up uses InputContentImpl. Older levels store the three values in a GenericHolder.
     * Both use kind 21.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) InputContentImpl(contentUri, description, linkUri)
        else GenericHolder(contentUri, description, linkUri, 26, false), 21)

    companion object {
        // A ProfilesWrapper with kind 26 is returned only on API 33 and up, and only when the
        // characteristics report dynamic range profiles. In every other case the result is
        // DynamicRangeDefaults.DEFAULT.
        @JvmStatic
        fun dynamicRangesOf(characteristics: CharacteristicsWrapper): CompatWrapper {
            val sdk = Build.VERSION.SDK_INT
            var wrapper: CompatWrapper? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    // Inside this branch the condition already holds, so the check always passes.
                    Checks.check(sdk >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.")
                    wrapper = CompatWrapper(ProfilesWrapper(profiles), 26)
                }
            }
            return wrapper ?: DynamicRangeDefaults.DEFAULT
        }

        @JvmStatic
        fun ofCharacter(value: String?): CompatWrapper {
            // Only a string of exactly one character maps through CharStates.fromChar. Null, empty
            // and longer strings give UNINITIALIZED. For example, "a" maps through fromChar('a'),
            // while "ab" gives UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) CharStates.fromChar(value[0]) else CharState.UNINITIALIZED
            return CompatWrapper(state, 28)
        }
    }
}
