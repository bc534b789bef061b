/*
 * Converts platforms to JSON labels via toString and fromString, and to zero-based positions via
 * index and fromIndex, both over enumMap.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class PlatformEnum {
    IOS,
    @JsonEnumDefaultValue
    ANDROID,
    HUAWEI;

    @JsonValue
    override fun toString(): String = enumMap.entries.firstOrNull { it.value == this }?.key ?: "Android"

    /**
     * Taken from valuesList, so IOS is 0, ANDROID 1 and HUAWEI 2.
     */
    val index: Int get() = valuesList.indexOf(this)

    companion object {
        internal val enumMap = mapOf(
            "iOS" to IOS,
            "Android" to ANDROID,
            "Huawei" to HUAWEI,
        )

        internal val valuesList = enumMap.values.toList()

        // Case-sensitive: only "iOS" gives IOS, while "ios" or null yields ANDROID.
        @JvmStatic
        @JsonCreator
        fun fromString(value: String?): PlatformEnum =
            enumMap.get(value) ?: ANDROID

        // Indexes outside 0 to 2 return null rather than throwing.
        @JvmStatic
        fun fromIndex(index: Int): PlatformEnum? {
            return if (index >= 0 && index < valuesList.size) {
                valuesList[index]
            } else {
                null
            }
        }
    }
}
