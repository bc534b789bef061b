/*
 * Stores the sort order as integer code 0 or 1 for Jackson, written by toInt and read by fromInt.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class SortTypeAppsEnum {
    @JsonEnumDefaultValue
    BY_NAME,
    BY_DATE;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 0

    companion object {
        internal val enumMap = mapOf(
            0 to BY_NAME,
            1 to BY_DATE,
        )

        /**
         * Null or unknown codes, such as 2, give BY_NAME.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): SortTypeAppsEnum =
            enumMap.get(value) ?: BY_NAME
    }
}
