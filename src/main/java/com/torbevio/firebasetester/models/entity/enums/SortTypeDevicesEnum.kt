/*
 * Sort order for devices that Jackson writes as an integer key through toInt and reads back
 * through fromInt, with both directions driven by the single enumMap table.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class SortTypeDevicesEnum {
    @JsonEnumDefaultValue
    BY_NAME,
    BY_DATE;

    @JsonValue
    fun toInt(): Int {
        // reverse lookup: the key mapped to this entry
        return enumMap.entries.firstOrNull { it.value == this }?.key ?: 0
    }

    companion object {
        internal val enumMap: Map<Int, SortTypeDevicesEnum> =
            mapOf(0 to BY_NAME, 1 to BY_DATE)

        @JsonCreator
        @JvmStatic
        fun fromInt(value: Int?): SortTypeDevicesEnum {
            // Null and any key not in enumMap, such as 5, resolve to BY_NAME instead of throwing.
            return if (value == null) BY_NAME else enumMap[value]
                ?: BY_NAME
        }
    }
}
