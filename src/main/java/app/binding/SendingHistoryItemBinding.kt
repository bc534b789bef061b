/*
 * Binds one sending-history row. On each rebind it copies the current SendingHistoryVM's strings,
 * flags and notification system into the row's texts, visibilities and toggle icons. Seven
 * ClickHandlers route taps back through onClick to the SendingHistoryFragment. The item and
 * callbacks setters record bits in mDirtyFlags under a lock and request a rebind; executeBindings
 * then takes and clears those bits and updates only the groups of views they cover. The two
 * toggles only flip flags on the item and notify the fragment's adapter, so the row's sections
 * change only when executeBindings next reads those flags.
 */
package app.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.ClickHandler
import app.callback.ClickListener
import app.tasks2.DrawableUtils
import app.ui2.SendingHistoryFragment
import com.torbevio.firebasetester.BR
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Data-binding class for one sending history row; variable viewModel holds the SendingHistoryVM item
 * and handler the SendingHistoryFragment that receives clicks.
 */
class SendingHistoryItemBinding : SendingHistoryItemBindingBase, ClickListener {

    companion object {

        /**
         * Maps the ids of four views to slots 24 to 27 of the 28-slot array built by mapBindings.
         * The base constructor receives only slots 0 to 23, so these four views are located but
         * not handed on.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.notification_system_icon, 24)
            sViewsWithIds.put(R.id.push_name, 25)
            sViewsWithIds.put(R.id.received_data_icon, 26)
            sViewsWithIds.put(R.id.target_app_icon, 27)
        }
    }

    // 0x1: item changed, 0x2: callbacks changed, 0x4: click listeners not yet set
    private var mDirtyFlags: Long = -1L

    /**
     * Each handler below is created once in the constructor with its id and then reused.
     * executeBindings attaches them to their views only on a pass where bit 0x4 is set.
     */
    private val responseJsonClickListener: ClickHandler

    private val receivedDataClickListener: ClickHandler

    private val requestJsonClickListener: ClickHandler

    private val receivedNotificationClickListener: ClickHandler

    private val serverJsonsToggleListener: ClickHandler

    private val notificationDataToggleListener: ClickHandler

    private val rowClickListener: ClickHandler

    /**
     * mapBindings walks the inflated root and fills a 28-slot array of views, which the private
     * constructor casts into the base class's view fields by slot index.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds)
    )

    private constructor(root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        bindings[0] as ConstraintLayout,
        bindings[23] as TextView,
        bindings[1] as ImageView,
        bindings[2] as TextView,
        bindings[20] as ImageView,
        bindings[22] as TextInputEditText,
        bindings[21] as TextInputLayout,
        bindings[19] as ConstraintLayout,
        bindings[16] as ImageView,
        bindings[18] as TextInputEditText,
        bindings[17] as TextInputLayout,
        bindings[15] as ConstraintLayout,
        bindings[7] as ImageView,
        bindings[9] as TextInputEditText,
        bindings[8] as TextInputLayout,
        bindings[6] as ConstraintLayout,
        bindings[11] as ImageView,
        bindings[13] as TextInputEditText,
        bindings[12] as TextInputLayout,
        bindings[10] as ConstraintLayout,
        bindings[14] as TextView,
        bindings[5] as TextView,
        bindings[3] as TextView,
        bindings[4] as TextView
    ) {

        // The layout tags were only needed by mapBindings to find these views, so each bound
        // view's tag is cleared once the array exists.
        mboundView0.setTag(null)

        mboundView1.setTag(null)

        mboundView10.setTag(null)

        mboundView11.setTag(null)

        mboundView12.setTag(null)

        mboundView13.setTag(null)

        mboundView15.setTag(null)

        mboundView16.setTag(null)

        mboundView17.setTag(null)

        mboundView18.setTag(null)

        mboundView19.setTag(null)

        mboundView2.setTag(null)

        mboundView20.setTag(null)

        mboundView21.setTag(null)

        mboundView22.setTag(null)

        mboundView23.setTag(null)

        mboundView3.setTag(null)

        mboundView4.setTag(null)

        mboundView5.setTag(null)

        mboundView6.setTag(null)

        mboundView7.setTag(null)

        mboundView8.setTag(null)

        mboundView9.setTag(null)

        mboundView14.setTag(null)
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root)

        // Each ClickHandler carries a fixed id that onClick switches on; ids 1 to 7 must
        // stay unique.
        responseJsonClickListener = ClickHandler(this, 4)
        receivedDataClickListener = ClickHandler(this, 7)
        requestJsonClickListener = ClickHandler(this, 3)
        receivedNotificationClickListener = ClickHandler(this, 6)
        serverJsonsToggleListener = ClickHandler(this, 2)
        notificationDataToggleListener = ClickHandler(this, 5)
        rowClickListener = ClickHandler(this, 1)
        // Property initialisers have already set mDirtyFlags to -1; invalidateAll replaces that
        // with 0x4. The first executeBindings therefore both fills the views (0x4 matches mask
        // 0x5) and attaches the click handlers.
        invalidateAll()
    }

    // ids are the ones given to the ClickHandlers in the constructor
    override fun onClick(id: Int) {
        // Cases 4, 7, 3 and 6 each forward one stored string of the item to the fragment and do
        // nothing when that string is null; cases 2 and 5 flip a display flag. No case acts
        // without callbacks, but once callbacks are set, a null item throws at the !! check.
        when (id) {
            4 -> {
                val callbackArg: SendingHistoryVM? = mSendingHistoryItem
                val callbacks: SendingHistoryFragment? = mCallbacks
                if (callbacks != null) {
                    val forwardTo: String? = callbackArg!!.responseJson
                    if (forwardTo != null) {
                        callbacks.forwardToActivity(forwardTo)
                    }
                }
            }
            7 -> {
                val callbackArg: SendingHistoryVM? = mSendingHistoryItem
                val callbacks: SendingHistoryFragment? = mCallbacks
                if (callbacks != null) {
                    val forwardTo: String? = callbackArg!!.receivedData
                    if (forwardTo != null) {
                        callbacks.forwardToActivity(forwardTo)
                    }
                }
            }
            3 -> {
                val callbackArg: SendingHistoryVM?
                callbackArg = mSendingHistoryItem
                val callbacks = mCallbacks
                if (callbacks != null) {
                    val forwardTo = callbackArg!!.requestJson
                    if (forwardTo != null) {
                        callbacks.forwardToActivity(forwardTo)
                    }
                }
            }
            6 -> {
                val callbackArg: SendingHistoryVM? = mSendingHistoryItem
                val callbacks: SendingHistoryFragment? = mCallbacks
                if (callbacks != null) {
                    val forwardTo: String? = callbackArg!!.receivedNotification
                    if (forwardTo != null) {
                        callbacks.forwardToActivity(forwardTo)
                    }
                }
            }
            2 -> {
                val callbackArg: SendingHistoryVM? = mSendingHistoryItem
                val callbacks: SendingHistoryFragment? = mCallbacks
                if (callbacks != null) {
                    // Only the item's flag changes here. The row's sections change when
                    // executeBindings next runs and reads showServerJsons.
                    callbackArg!!.showServerJsons = !callbackArg!!.showServerJsons
                    // The position is the index of the first adapter item equal to this one by
                    // equals, and only that single row is reported as changed.
                    val position: Int = callbacks.adapter.items.indexOf(callbackArg)
                    callbacks.adapter.notifyItemRangeChanged(position, 1, null)
                }
            }
            5 -> {
                val callbackArg: SendingHistoryVM? = mSendingHistoryItem
                val callbacks: SendingHistoryFragment? = mCallbacks
                if (callbacks != null) {
                    // Same flow as case 2, for the flag that executeBindings reads as
                    // showNotificationData.
                    callbackArg!!.showNotificationData = !callbackArg!!.showNotificationData
                    val position: Int = callbacks.adapter.items.indexOf(callbackArg)
                    callbacks.adapter.notifyItemRangeChanged(position, 1, null)
                }
            }
            1 -> {
                val callbackArg: SendingHistoryVM?
                callbackArg = mSendingHistoryItem
                val callbacks = mCallbacks
                if (callbacks != null) {
                    callbackArg!!
                }
            }
        }
    }

    /**
     * Sets bit 0x2, which neither view block in executeBindings tests, so a new handler alone
     * updates no views. onClick reads mCallbacks at tap time instead.
     */
    override fun setCallbacks(callbacks: SendingHistoryFragment?) {
        mCallbacks = callbacks
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.handler)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Takes and clears the pending bits in one locked step. A setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // The item is read once, and every value below comes from this reference. A null item
        // yields null texts, and GONE for every section whose visibility depends on a flag.
        val sendingHistoryItem: SendingHistoryVM? = mSendingHistoryItem

        var receivedDataString: String? = null
        var stringDateSendingHistoryItem: String? = null
        var showNotificationData = false
        var notificationSystem: NotificationSystemEnum? = null
        var serverInfoVisibility = 0
        var isFirebaseNotificationSystemEnum = false
        var serverJsonsVisibility = 0
        var notificationDataToggleIcon: Drawable? = null
        var serverJsonsToggleIcon: Drawable? = null
        var deviceName: String? = null
        var requestJson: String? = null
        var responseJson: String? = null
        var targetAppText: String? = null
        var receivedNotification: String? = null
        var serverJsonsToggleText: String? = null
        var pushName: String? = null
        var notificationInfoVisibility = 0
        var notificationDataToggleText: String? = null

        // Runs when the item changed (0x1) or on the first pass (0x4); a pass caused only by a
        // callbacks change skips it.
        if ((dirtyFlags and 0x5L) != 0L) {
            var hasNotificationInfoSendingHistoryItem = false
            var hasServerInfoSendingHistoryItem = false
            var serverJsonsIsVisible = false
            var targetAppPackageName: String? = null
            var platform: PlatformEnum? = null
            if (sendingHistoryItem != null) {
                receivedDataString = sendingHistoryItem.receivedData
                stringDateSendingHistoryItem = sendingHistoryItem.stringDate
                deviceName = sendingHistoryItem.targetDeviceName
                hasNotificationInfoSendingHistoryItem = sendingHistoryItem.hasNotificationInfo()
                hasServerInfoSendingHistoryItem = sendingHistoryItem.hasServerInfo()
                receivedNotification = sendingHistoryItem.receivedNotification
                notificationSystem = sendingHistoryItem.notificationSystem
                targetAppPackageName = sendingHistoryItem.targetAppPackageName
                serverJsonsIsVisible = sendingHistoryItem.showServerJsons
                requestJson = sendingHistoryItem.requestJson
                platform = sendingHistoryItem.platform
                showNotificationData = sendingHistoryItem.showNotificationData
                pushName = sendingHistoryItem.pushName
                responseJson = sendingHistoryItem.responseJson
            }
            // The extra bits written into the local dirtyFlags in these branches live only for
            // this pass; mDirtyFlags itself is not touched.
            if ((dirtyFlags and 0x5L) != 0L) {
                if (hasNotificationInfoSendingHistoryItem) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (hasServerInfoSendingHistoryItem) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (serverJsonsIsVisible) {
                    dirtyFlags = dirtyFlags or 1314816L
                } else {
                    dirtyFlags = dirtyFlags or 657408L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (showNotificationData) {
                    dirtyFlags = dirtyFlags or 71319808L
                } else {
                    dirtyFlags = dirtyFlags or 35659904L
                }
            }
            // A toggle is shown only when the item has that kind of info; otherwise it is GONE and
            // takes no space.
            notificationInfoVisibility = if (hasNotificationInfoSendingHistoryItem) View.VISIBLE else View.GONE
            serverInfoVisibility = if (hasServerInfoSendingHistoryItem) View.VISIBLE else View.GONE
            isFirebaseNotificationSystemEnum = notificationSystem == NotificationSystemEnum.FIREBASE
            // Example: package com.example.app with a platform whose string form is X gives
            // "com.example.app (X)". A null package or platform is written as "null" by string
            // concatenation.
            val targetAppPrefix: String = targetAppPackageName + " ("
            serverJsonsVisibility = if (serverJsonsIsVisible) View.VISIBLE else View.GONE
            // The server toggle's label follows the same flag that shows the request and response
            // sections. Both toggles pick their end icon from the same pair of drawables, chosen
            // by their own flag.
            serverJsonsToggleText = if (serverJsonsIsVisible) {
                mboundView5.getResources().getString(2131821122)
            } else {
                mboundView5.getResources().getString(2131821136)
            }
            val context: Context = mboundView5.getContext()
            serverJsonsToggleIcon = if (serverJsonsIsVisible) {
                DrawableUtils.getDrawable(context, 2131165427)
            } else {
                DrawableUtils.getDrawable(context, 2131165428)
            }
            notificationDataToggleIcon = if (showNotificationData) {
                DrawableUtils.getDrawable(mboundView14.getContext(), 2131165427)
            } else {
                DrawableUtils.getDrawable(mboundView14.getContext(), 2131165428)
            }
            notificationDataToggleText = mboundView14.getResources().getString(if (showNotificationData) 2131821121 else 2131821135)
            if ((dirtyFlags and 0x5L) != 0L) {
                // Firebase marks 0x10000 and any other system marks 0x8000. Only 0x8000 is tested
                // later, to choose between the APNS and fallback icons.
                if (isFirebaseNotificationSystemEnum) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            targetAppText = targetAppPrefix + platform + ")"
        }
        var hasNotificationMessage = false
        // The message check is read from the item only when bit 0x4000 is set in this pass's local
        // flags; otherwise it stays false.
        if ((dirtyFlags and 0x4000L) != 0L && sendingHistoryItem != null) {
            hasNotificationMessage = sendingHistoryItem.hasNotificationMessage()
        }
        var notificationSystemIcon: Drawable? = null
        // Example: APNS takes the first drawable, and any system other than APNS or Firebase takes
        // the second. Firebase never enters this block and gets its drawable from the override
        // below.
        if ((dirtyFlags and 0x8000L) != 0L) {
            val isApnsNotificationSystemEnum = notificationSystem == NotificationSystemEnum.APNS
            if ((dirtyFlags and 0x8000L) != 0L) {
                if (isApnsNotificationSystemEnum) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            if (isApnsNotificationSystemEnum) {
                notificationSystemIcon = DrawableUtils.getDrawable(mboundView1.getContext(), 2131165418)
            } else {
                notificationSystemIcon = DrawableUtils.getDrawable(mboundView1.getContext(), 2131165420)
            }
        }
        var hasNotificationData = false
        // As with the message check, hasNotificationData is asked of the item only when bit
        // 0x400000 is set locally.
        if ((dirtyFlags and 0x400000L) != 0L && sendingHistoryItem != null) {
            hasNotificationData = sendingHistoryItem.hasNotificationData()
        }
        var notificationMessageVisibility: Int = 0
        var notificationDataVisibility: Int = 0
        if ((dirtyFlags and 0x5L) != 0L) {
            // With showNotificationData off, both the message and the data sections are hidden
            // whatever the item holds. With it on, each section shows only if its check returned
            // true.
            if (!showNotificationData) {
                hasNotificationMessage = false
            }
            if (isFirebaseNotificationSystemEnum) {
                // Overrides any earlier choice, so a Firebase row always gets this drawable.
                notificationSystemIcon = DrawableUtils.getDrawable(mboundView1.getContext(), 2131165419)
            }
            if (!showNotificationData) {
                hasNotificationData = false
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (hasNotificationMessage) {
                    dirtyFlags = dirtyFlags or 0x1000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800000L
                }
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                if (hasNotificationData) {
                    dirtyFlags = dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000000L
                }
            }
            notificationMessageVisibility = if (hasNotificationMessage) View.VISIBLE else View.GONE
            notificationDataVisibility = if (hasNotificationData) View.VISIBLE else View.GONE
        } else {
            // This value is never applied, because the view block below runs under the same 0x5
            // condition that this else branch excludes.
            notificationSystemIcon = null
        }
        // Listeners are attached only when 0x4 is set, and only invalidateAll sets it. Later item
        // or handler changes reuse the handlers already on the views.
        if ((dirtyFlags and 0x4L) != 0L) {
            mboundView0.setOnClickListener(rowClickListener)
            mboundView20.setOnClickListener(receivedDataClickListener)
            mboundView16.setOnClickListener(receivedNotificationClickListener)
            mboundView7.setOnClickListener(requestJsonClickListener)
            mboundView11.setOnClickListener(responseJsonClickListener)
            mboundView14.setOnClickListener(notificationDataToggleListener)
            mboundView5.setOnClickListener(serverJsonsToggleListener)
        }
        // A toggle's visibility comes from whether the item has that kind of info, while the
        // sections it opens use the show flags. For example, hasServerInfo true with
        // showServerJsons false shows the toggle, with the request and response sections gone.
        if ((dirtyFlags and 0x5L) != 0L) {
            TextViewBindingAdapter.setText(mboundView23, stringDateSendingHistoryItem)
            ImageViewBindingAdapter.setImageDrawable(mboundView1, notificationSystemIcon)
            TextViewBindingAdapter.setText(mboundView2, pushName)
            TextViewBindingAdapter.setText(mboundView22, receivedDataString)
            mboundView21.setVisibility(notificationDataVisibility)
            mboundView19.setVisibility(notificationDataVisibility)
            TextViewBindingAdapter.setText(mboundView18, receivedNotification)
            mboundView17.setVisibility(notificationMessageVisibility)
            mboundView15.setVisibility(notificationMessageVisibility)
            TextViewBindingAdapter.setText(mboundView9, requestJson)
            mboundView8.setVisibility(serverJsonsVisibility)
            mboundView6.setVisibility(serverJsonsVisibility)
            TextViewBindingAdapter.setText(mboundView13, responseJson)
            mboundView12.setVisibility(serverJsonsVisibility)
            mboundView10.setVisibility(serverJsonsVisibility)
            TextViewBindingAdapter.setDrawableEnd(mboundView14, notificationDataToggleIcon)
            TextViewBindingAdapter.setText(mboundView14, notificationDataToggleText)
            mboundView14.setVisibility(notificationInfoVisibility)
            TextViewBindingAdapter.setDrawableEnd(mboundView5, serverJsonsToggleIcon)
            TextViewBindingAdapter.setText(mboundView5, serverJsonsToggleText)
            mboundView5.setVisibility(serverInfoVisibility)
            TextViewBindingAdapter.setText(mboundView3, targetAppText)
            TextViewBindingAdapter.setText(mboundView4, deviceName)
        }
    }

    /**
     * Replaces all pending bits with 0x4 rather than adding to them; 0x4 alone still covers both
     * view blocks in executeBindings.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns true for any set bit, including 0x2 alone, even though a pass with only that bit
     * changes no views.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        // Other ids return false.
        if (BR.viewModel == variableId) {
            // The cast throws if the value is neither a SendingHistoryVM nor null.
            setSendingHistoryItem(variable as SendingHistoryVM?)
        } else if (BR.handler == variableId) {
            setCallbacks(variable as SendingHistoryFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, so changes made inside the item reach the views only
     * through setSendingHistoryItem or invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 0x1, so the next executeBindings rereads every value from the item but leaves the
     * click handlers as they are.
     */
    override fun setSendingHistoryItem(item: SendingHistoryVM?) {
        mSendingHistoryItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }
}
