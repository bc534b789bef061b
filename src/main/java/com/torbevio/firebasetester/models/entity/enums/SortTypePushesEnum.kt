package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class SortTypePushesEnum {
    @JsonEnumDefaultValue
    BY_NAME,
    BY_DATE_ASC,
    BY_DATE_DESC;

    @JsonValue
    fun toInt(): Int {
        // reverse lookup: the key mapped to this entry, 0 if none
        return enumMap.entries.firstOrNull { it.value == this }?.key ?: 0
    }

    companion object {
        /**
         * These keys are the JSON codes. toInt and fromInt both read this map, so a constant left
         * out of it is written as 0 and read back as BY_NAME.
         */
        internal val enumMap: Map<Int, SortTypePushesEnum> =
                mapOf(0 to BY_NAME, 1 to BY_DATE_ASC, 2 to BY_DATE_DESC)

        @JsonCreator
        @JvmStatic
        fun fromInt(value: Int?): SortTypePushesEnum {
            return if (value == null) BY_NAME else enumMap[value] ?: BY_NAME //unknown or missing value falls back to BY_NAME
        }
    }
}
