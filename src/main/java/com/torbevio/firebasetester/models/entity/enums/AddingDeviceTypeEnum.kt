/*
 * Maps device-adding methods to integer codes 1 to 3 for JSON, so Jackson writes the code from
 * toInt and reads it back through fromInt.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class AddingDeviceTypeEnum {
    MANUALLY,
    @JsonEnumDefaultValue
    QR_CODE,
    NFC;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 2

    companion object {
        internal val enumMap = mapOf(
            1 to MANUALLY,
            2 to QR_CODE,
            3 to NFC,
        )

        /**
         * A null or unmapped code, such as 0 or 4, decodes to QR_CODE instead of failing.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): AddingDeviceTypeEnum =
            enumMap.get(value) ?: QR_CODE
    }
}
