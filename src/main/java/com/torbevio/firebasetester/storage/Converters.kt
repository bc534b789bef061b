/*
 * Pairs of column conversions, one to store a value and one to read it back. Platform and
 * notification system travel as strings through their enums' toString and fromString, the history
 * type as an int through toInt and fromInt, and the push-data map as Gson JSON.
 */
package com.torbevio.firebasetester.storage

import com.google.gson.Gson
import com.torbevio.firebasetester.models.entity.DataInPush
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum

/**
 * Column conversions used by the DAO implementations.
 */
class Converters {
    /**
     * Reading back works only if PlatformEnum.fromString accepts what toString produced.
     */
    fun platformEnumToString(platform: PlatformEnum): String = platform.toString()

    fun stringToPlatformEnum(value: String): PlatformEnum = PlatformEnum.fromString(value)

    fun notificationSystemEnumToString(system: NotificationSystemEnum): String = system.toString()

    fun stringToNotificationsSystemEnum(value: String): NotificationSystemEnum = NotificationSystemEnum.fromString(value)

    fun pushHistoryTypeEnumToInt(type: PushHistoryTypeEnum): Int = type.toInt()

    fun intToPushHistoryTypeEnum(value: Int): PushHistoryTypeEnum = PushHistoryTypeEnum.fromInt(value)

    /**
     * A new Gson instance is made for each call.
     */
    fun dataInPushMapToString(data: Map<String, DataInPush>): String = Gson().toJson(data)

    // DataInPush is a tag interface with no concrete type to read back, so the map comes back empty.
    fun stringToDataInPushMap(value: String): Map<String, DataInPush> = emptyMap()
}
