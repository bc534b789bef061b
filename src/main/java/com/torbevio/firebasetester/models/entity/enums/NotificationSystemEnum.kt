/*
 * Converts push services to JSON labels via toString and fromString, and to zero-based positions
 * via index and fromIndex, both over enumMap.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class NotificationSystemEnum {
    @JsonEnumDefaultValue
    FIREBASE,
    APNS,
    HUAWEI_PUSH;

    /**
     * HUAWEI_PUSH is written as "HuaweiPush".
     */
    @JsonValue
    override fun toString(): String = enumMap.entries.firstOrNull { it.value == this }?.key ?: "Firebase"

    val index: Int get() = valuesList.indexOf(this)

    companion object {
        internal val enumMap = mapOf(
            "Firebase" to FIREBASE,
            "APNS" to APNS,
            "HuaweiPush" to HUAWEI_PUSH
        )

        // Keeps enumMap's insertion order: FIREBASE 0, APNS 1, HUAWEI_PUSH 2.
        internal val valuesList = enumMap.values.toList()

        // Case-sensitive, so "apns" or null yields FIREBASE.
        @JvmStatic
        @JsonCreator
        fun fromString(value: String?): NotificationSystemEnum =
            enumMap.get(value) ?: FIREBASE

        // Returns null for indexes below 0 or from 3 up.
        @JvmStatic
        fun fromIndex(index: Int): NotificationSystemEnum? {
            return if (index >= 0 && index < valuesList.size) {
                valuesList[index]
            } else {
                null
            }
        }
    }
}
