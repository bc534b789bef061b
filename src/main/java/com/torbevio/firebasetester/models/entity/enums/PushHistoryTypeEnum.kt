/*
 * Encodes push history direction as 0 or 1 in JSON, with toInt writing the code and fromInt
 * reading it.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class PushHistoryTypeEnum {
    RECEIVED,
    @JsonEnumDefaultValue
    SENT;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 0

    companion object {
        internal val enumMap = mapOf(
            0 to RECEIVED,
            1 to SENT,
        )

        /**
         * Null or any code other than 0 and 1 decodes to SENT.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): PushHistoryTypeEnum =
            enumMap.get(value) ?: SENT
    }
}
