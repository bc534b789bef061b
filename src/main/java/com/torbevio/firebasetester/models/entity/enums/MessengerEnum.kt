/*
 * Converts messengers to display labels for JSON via toString and fromString, and to zero-based
 * positions via index and fromIndex, both over enumMap.
 */
package com.torbevio.firebasetester.models.entity.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class MessengerEnum {
    @JsonEnumDefaultValue
    TELEGRAM,
    WHATSAPP,
    VK;

    @JsonValue
    override fun toString(): String = enumMap.entries.firstOrNull { it.value == this }?.key ?: "Telegram"

    val index: Int get() = valuesList.indexOf(this)

    companion object {
        internal val enumMap = mapOf(
            "Telegram" to TELEGRAM,
            "WhatsApp" to WHATSAPP,
            "VK" to VK,
        )

        // Keeps enumMap's insertion order, so TELEGRAM is 0, WHATSAPP 1 and VK 2.
        internal val valuesList = enumMap.values.toList()

        // The lookup is case-sensitive, so "whatsapp" or null yields TELEGRAM.
        @JvmStatic
        @JsonCreator
        fun fromString(value: String?): MessengerEnum =
            enumMap.get(value) ?: TELEGRAM

        // Out-of-range indexes, such as 3, give null.
        @JvmStatic
        fun fromIndex(index: Int): MessengerEnum? {
            return if (index >= 0 && index < valuesList.size) {
                valuesList[index]
            } else {
                null
            }
        }
    }
}
