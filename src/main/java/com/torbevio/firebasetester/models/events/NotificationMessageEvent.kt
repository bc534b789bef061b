/*
 * Open base for push events. It holds the native message as a Parcelable plus optional
 * notification and data strings, with a key name for each.
 */
package com.torbevio.firebasetester.models.events

import android.os.Parcelable

open class NotificationMessageEvent(open val remoteMessage: Parcelable, open val receivedNotification: String? = null, open val receivedData: String? = null){
    companion object{
        const val KEY_NATIVE_MESSAGE = "nativeMessage"
        const val KEY_RECEIVED_NOTIFICATION = "receivedNotification"
        const val KEY_RECEIVED_DATA = "receivedData"
    }
}
