/*
 * Holds one record of a sent push message, converts it to the view-model form and flattens it into
 * an Android Parcel and back. writeToParcel and createFromParcel must handle the fields in the
 * same order. Enums travel as their constant names, and the nullable push id is preceded by an int
 * presence flag.
 */
package com.torbevio.firebasetester.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM

data class SendingHistoryItem(
    var id: Long,
    var messageIdFromServer: String?,
    var targetAppPackageName: String,
    var targetDeviceName: String,
    var targetDeviceToken: String,
    var sendingTimestamp: Long,
    var platform: PlatformEnum,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var pushId: Long? = null,
    var pushName: String? = null,
    var requestJson: String? = null,
    var responseJson: String? = null,
    var receivedNotification: String? = null,
    var receivedData: String? = null
) : Parcelable {

    /**
     * Passes all fourteen fields by position, so this argument order must match the
     * SendingHistoryVM constructor's parameter order.
     */
    fun toSendingHistoryVM(): SendingHistoryVM {
        return SendingHistoryVM(
            id,
            messageIdFromServer,
            targetAppPackageName,
            targetDeviceName,
            targetDeviceToken,
            sendingTimestamp,
            platform,
            notificationSystem,
            pushId,
            pushName,
            requestJson,
            responseJson,
            receivedNotification,
            receivedData)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(messageIdFromServer)
        parcel.writeString(targetAppPackageName)
        parcel.writeString(targetDeviceName)
        parcel.writeString(targetDeviceToken)
        parcel.writeLong(sendingTimestamp)
        // Enums are written by name. On read, a name that is not a constant of the enum makes
        // valueOf throw.
        parcel.writeString(platform.name)
        parcel.writeString(notificationSystem.name)
        // Presence flag: 0 when pushId is null, otherwise 1 followed by the value
        val currentPushId = pushId
        if (currentPushId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(currentPushId)
        }
        parcel.writeString(pushName)
        parcel.writeString(requestJson)
        parcel.writeString(responseJson)
        parcel.writeString(receivedNotification)
        parcel.writeString(receivedData)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendingHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SendingHistoryItem {
            // Reads fields in exactly the order writeToParcel wrote them. The !! reads rely on
            // those strings having been non-null when written. For pushId, the flag is read first:
            // 1 reads the following Long, while 0 yields null and reads nothing more, keeping
            // pushName aligned.
            return SendingHistoryItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                PlatformEnum.valueOf(parcel.readString()!!),
                NotificationSystemEnum.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SendingHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
