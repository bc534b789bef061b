/*
 * Encodes device form factors as integer codes for Jackson: toInt supplies the serialized value
 * and fromInt rebuilds the constant.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class DeviceTypeEnum {
    @JsonEnumDefaultValue
    SMARTPHONE,
    TABLET;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 1

    companion object {
        internal val enumMap = mapOf(
            1 to SMARTPHONE,
            2 to TABLET,
        )

        /**
         * A null or unknown code, such as 3, yields SMARTPHONE.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): DeviceTypeEnum =
            enumMap.get(value) ?: SMARTPHONE
    }
}
