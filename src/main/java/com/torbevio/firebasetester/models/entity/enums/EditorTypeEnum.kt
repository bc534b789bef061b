/*
 * Serializes editor kinds as integer codes 1 to 3 through toInt and parses them back through
 * fromInt, with both directions looked up in enumMap.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class EditorTypeEnum {
    APP,
    @JsonEnumDefaultValue
    DEVICE,
    PUSH;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 2

    companion object {
        internal val enumMap = mapOf(
            1 to APP,
            2 to DEVICE,
            3 to PUSH,
        )

        /**
         * Null or any code outside enumMap falls back to DEVICE.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): EditorTypeEnum =
            enumMap.get(value) ?: DEVICE
    }
}
