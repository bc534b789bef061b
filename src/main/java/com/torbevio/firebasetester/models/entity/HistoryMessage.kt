/*
 * Holds one push history entry that can move between Android components as a Parcelable, and turns
 * it into a PushHistoryVM for display. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Enums travel as their name strings, and the nullable pushId
 * travels behind an int flag.
 */
package com.torbevio.firebasetester.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum
import com.torbevio.firebasetester.models.viewmodel.PushHistoryVM

data class HistoryMessage(
    var id: String,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var pushId: Long? = null,
    var title: String = "",
    var body: String = "",
    var clickAction: String = "",
    var data: String,
    var timestamp: Long,
    var type: PushHistoryTypeEnum = PushHistoryTypeEnum.RECEIVED
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. A null string or an enum name that no longer exists
     * makes this throw instead of building a partial entry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        NotificationSystemEnum.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        PushHistoryTypeEnum.valueOf(parcel.readString()!!)
    )

    /**
     * A non-numeric id falls back to timestamp, so id "abc" with timestamp 42 gives a view model
     * id of 42. pushId is not carried over.
     */
    fun toPushHistoryVM(): PushHistoryVM =
        PushHistoryVM(
            id = id.toLongOrNull() ?: timestamp,
            notificationSystem = notificationSystem,
            title = title,
            text = body,
            clickAction = clickAction,
            data = data,
            timestamp = timestamp,
            type = type
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(notificationSystem.name)
        // The local copy lets the null check smart-cast to Long for writeLong.
        val pushId = this.pushId
        // Flag 0 marks a null pushId, and 1 means a long follows. The Parcel constructor reads
        // this same flag.
        if (pushId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pushId)
        }
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(clickAction)
        parcel.writeString(data)
        parcel.writeLong(timestamp)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<HistoryMessage> {
        override fun createFromParcel(parcel: Parcel): HistoryMessage {
            return HistoryMessage(parcel)
        }

        override fun newArray(size: Int): Array<HistoryMessage?> {
            return arrayOfNulls(size)
        }

    }
}
