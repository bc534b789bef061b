/*
 * Represents the API generation as code 1 or 2 in JSON, with toInt and fromInt both going through
 * enumMap.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class FirebaseApiVersion {
    OLD,
    @JsonEnumDefaultValue
    NEW;

    @JsonValue
    fun toInt(): Int = enumMap.entries.firstOrNull { it.value == this }?.key ?: 2

    companion object {
        internal val enumMap = mapOf(
            1 to OLD,
            2 to NEW,
        )

        /**
         * Missing or unknown codes decode to NEW, so an input of 0 gives NEW.
         */
        @JvmStatic
        @JsonCreator
        fun fromInt(value: Int?): FirebaseApiVersion =
            enumMap.get(value) ?: NEW
    }
}
