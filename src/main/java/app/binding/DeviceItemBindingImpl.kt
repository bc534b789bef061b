/*
 * Binds one device row. A DeviceVM drives the title, token line, edit-icon visibility and action
 * icon, and a DeviceAdapterListener handler receives the clicks. The setters and invalidateAll set
 * bits in dirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears the bits, recomputes texts and drawables when bit 1 or 4 is set, and attaches the three
 * listeners when bit 4 is set. onAction branches on ids 1 and 3, the ids the two ClickHandlers
 * were created with. onAction and onLongClick both cast the handler to DevicesFragment to post
 * messages or start activities.
 */
package app.binding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import app.callback.ClickHandler
import app.callback.ClickListener
import app.callback.DeviceItemActions
import app.callback.LongClickHandler
import app.pager.DeviceAdapterListener
import app.tasks2.DrawableUtils
import com.torbevio.firebasetester.view.activities.EditorActivity
import app.tasks2.MessageFactory
import app.ui2.DevicesFragment
import com.torbevio.firebasetester.BR
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.view.activities.SendingActivity

/**
 * Binding for one device row. The casts fix slot order: 0 container, 1 icon, 2 title, 3 subtitle,
 * 4 actionIcon. The count passed to mapBindings must stay 5.
 */
class DeviceItemBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    views: Array<Any?>
) : DeviceItemBinding(view, views[4] as ImageView?, views[1] as ImageView?, views[3] as TextView?, views[2] as TextView?, views[0] as ConstraintLayout?, component), DeviceItemActions, ClickListener {

    // 1: view model changed, 2: handler changed, 4: listeners need to be bound
    var dirtyFlags: Long = -1L
    /**
     * Each listener is created once and attached only on a pass where bit 4 is set. The ids 3 and
     * 1 select the branches in onAction.
     */
    val longClickListener: LongClickHandler
    val editClickListener: ClickHandler
    val sendClickListener: ClickHandler

    init {
        // Clears the tags the views carried for mapBindings. The root then receives the binding's
        // own tag from setRootTag.
        title.setTag(null)
        subtitle.setTag(null)
        icon.setTag(null)
        container.setTag(null)
        actionIcon.setTag(null)
        // Done here because the mapper returns this class without passing it through bound.
        setRootTag(view)
        // Each listener is given this binding as its callback target, so clicks come back to this
        // instance.
        this.longClickListener = LongClickHandler(this)
        this.editClickListener = ClickHandler(this, 3)
        this.sendClickListener = ClickHandler(this, 1)
        // Only bit 4 is set here. Mask 5 includes it, so the first pass binds text and icons as
        // well as listeners, even before a view model is set.
        invalidateAll()
    }

    /**
     * Copies the device token to the clipboard. Returns true only when the copy happened, so a
     * press with no handler or no clipboard is not consumed.
     */
    override fun onLongClick(view: View): Boolean {
        var copied = true
        val device = viewModel
        val handler = handler
        var result = false
        if (handler != null) {
            // The handler must be a DevicesFragment; any other DeviceAdapterListener throws
            // ClassCastException here.
            val fragment = handler as DevicesFragment
            val token = device.token
            val notificationSystem: NotificationSystemEnum = device.notificationSystem
            val titleName = device.getTitleName()
            val systemService = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
            // A null or unexpected service result leads to the failure message instead of a copy.
            val manager = if (systemService is ClipboardManager) systemService else null
            val data = if (manager != null) ClipData.newPlainText("", token) else null
            if (manager != null && data != null) {
                manager.setPrimaryClip(data)
                // This message resource takes two format arguments, the notification system's
                // toString and the title; the failure message below takes only the title.
                val message = fragment.getString(2131820744, notificationSystem.toString(), titleName)
                fragment.postMessage(MessageFactory.fromText(message))
            } else {
                val message = fragment.getString(2131820745, titleName)
                fragment.postMessage(MessageFactory.fromText(message))
                copied = false
            }
            result = copied
        }
        return result
    }

    /**
     * Id 1 (container click) opens SendingActivity and id 3 (icon click) opens the editor. Any
     * other id does nothing.
     */
    override fun onAction(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val device = viewModel
                val handler = handler
                if (handler != null) {
                    val fragment: Fragment = handler as DevicesFragment
                    val context: Context = fragment.requireContext()
                    val intent = Intent(context, SendingActivity::class.java)
                    // The key "deviceVM" must match the key the receiving activity reads.
                    intent.putExtra("deviceVM", device)
                    fragment.startActivity(intent)
                }
            }
            3 -> {
                val device = viewModel
                val handler = handler
                if (handler != null) {
                    val fragment = handler as DevicesFragment
                    // A device that is not editable gets a message instead of the editor.
                    if (!device.editable) {
                        fragment.postMessage(MessageFactory.fromResource(2131820827))
                    } else {
                        val context: Context = fragment.requireContext()
                        fragment.startActivity(EditorActivity.newIntent(context, device))
                    }
                }
            }
        }
    }

    /**
     * Bit 2 is outside mask 5, so a new handler alone redraws nothing. The handler is read only
     * when a click happens.
     */
    override fun setHandler(handler: DeviceAdapterListener?) {
        this.handler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        // notifyPropertyChanged tells observers of this binding about the change. requestRebind
        // then schedules a pass that finds only bit 2 and leaves the views untouched.
        notifyPropertyChanged(BR.handler)
        super.requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so a change made during this pass schedules
     * another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val device = this.viewModel
        // Mask 5 covers the view model change (1) and the full invalidate (4).
        val changed = dirtyFlags and 5L
        var platform: PlatformEnum? = null
        var iconVisibility = 0
        var isAndroid = false
        var tokenText: String? = null
        var titleText: String? = null
        if (changed != 0L) {
            var titleName: String? = null
            var editable = false
            var thisDevice = false
            var token: String? = null
            // With a null view model the defaults stay. titleName is null, so the title becomes
            // "null ".
            if (device != null) {
                titleName = device.getTitleName()
                editable = device.editable
                thisDevice = device.thisDevice
                platform = device.platform
                token = device.token
            }
            // Bits 8/16, 32/64 and 512/1024 record which thisDevice, editable and Android branch
            // was taken. Only 512 (not Android) is read later.
            if (changed != 0L) {
                dirtyFlags = if (editable) dirtyFlags or 64L else dirtyFlags or 32L
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (thisDevice) dirtyFlags or 16L else dirtyFlags or 8L
            }
            // For example, titleName "Pixel" on the current device gives "Pixel " followed by the
            // device_item_subtitle text; on other devices just "Pixel ".
            val titlePrefix = titleName + " "
            // INVISIBLE, so the edit icon keeps its space in the layout.
            iconVisibility = if (editable) View.VISIBLE else View.INVISIBLE
            val thisDeviceSuffix = if (thisDevice) title.resources.getString(R.string.device_item_subtitle) else ""
            // A null platform is not ANDROID, so a row with no view model takes the non-Android
            // path and gets the send icon.
            isAndroid = platform == PlatformEnum.ANDROID
            // The token is passed as the format argument of device_item_token even when it is
            // still null.
            tokenText = subtitle.resources.getString(R.string.device_item_token, token)
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (isAndroid) dirtyFlags or 0x400L else dirtyFlags or 0x200L
            }
            titleText = titlePrefix + thisDeviceSuffix
        }

        // Non-Android rows show the antenna icon for iOS and the send icon otherwise. Android rows
        // get the clear icon instead.
        val notAndroid = dirtyFlags and 0x200L
        var platformDrawable: Drawable? = null
        // Bit 512 is set only by the branch above during this same pass, because the field itself
        // is only ever given bits 1, 2 or 4 once init runs. The icon choice therefore runs only
        // when the row is being recomputed.
        if (notAndroid != 0L) {
            val isIos = platform == PlatformEnum.IOS
            if (notAndroid != 0L) {
                dirtyFlags = if (isIos) dirtyFlags or 256L else dirtyFlags or 128L
            }
            val context: Context
            val drawableId: Int
            if (isIos) {
                context = actionIcon.context
                drawableId = R.drawable.ic_settings_input_antenna_black_24dp
            } else {
                context = actionIcon.context
                drawableId = R.drawable.ic_send_black_24dp
            }
            platformDrawable = DrawableUtils.getDrawable(context, drawableId)
        }

        val bound = dirtyFlags and 5L
        val actionDrawable: Drawable? = if (bound != 0L) {
            if (isAndroid) DrawableUtils.getDrawable(actionIcon.context, R.drawable.ic_clear_black_24dp) else platformDrawable
        } else null
        if (bound != 0L) {
            // The four view writes share one gate, so the title, token line, edit icon and action
            // icon always change in the same pass.
            TextViewBindingAdapter.setText(title, titleText)
            TextViewBindingAdapter.setText(subtitle, tokenText)
            icon.visibility = iconVisibility
            ImageViewBindingAdapter.setImageDrawable(actionIcon, actionDrawable)
        }

        // Listeners are attached only on a pass after invalidateAll, because the listener objects
        // themselves never change.
        if ((dirtyFlags and 4L) != 0L) {
            this.icon.setOnClickListener(this.editClickListener)
            this.container.setOnClickListener(this.sendClickListener)
            this.container.setOnLongClickListener(this.longClickListener)
        }
    }

    /**
     * Sets bit 1.
     */
    override fun setViewModel(viewModel: DeviceVM?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // Bit 1 is inside mask 5, so unlike setHandler this redraws the row on the next pass.
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * The initial value of -1 sets every bit, so a fresh binding reports pending work until the
     * first pass clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any pending bits 1 or 2 are dropped. The pass still
            // recomputes everything, because mask 5 includes bit 4.
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * An unknown id returns false; a value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when {
            BR.viewModel == variableId -> {
                setViewModel(variable as DeviceVM?)
            }
            else -> {
                // The handler id is checked second, so an id matching neither variable returns
                // false before any cast is tried.
                if (BR.handler != variableId) {
                    return false
                }
                setHandler(variable as DeviceAdapterListener?)
            }
        }
        return true
    }

    /**
     * With both tables null, mapBindings fills slots only from tags on the views themselves, so
     * the row layout's views must carry them. The 5 here must cover slots 0 to 4 read by the
     * primary constructor's casts.
     */
    constructor(view: View, component: DataBindingComponent?) : this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, null))
}
