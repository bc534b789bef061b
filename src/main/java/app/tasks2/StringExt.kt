/*
 * Text helpers for locale-aware capitalizing, spotting a device-token placeholder, and Gson-based
 * JSON checking and pretty-printing.
 */
package app.tasks2

import android.text.Editable
import com.google.gson.FormattingStyle
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.Locale

fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

fun Editable.containsDeviceToken(): Boolean {
    return contains("<\$device_token>") || contains("\\u003c\$device_token\\u003e")
}

fun CharSequence.isValidJson(): Boolean {
    return try {
        val gson = GsonBuilder().setFormattingStyle(FormattingStyle.PRETTY).create()
        val root = JsonParser.parseString(toString())
            .asJsonObject

        gson.toJson(root)
        // Only a JSON object with at least one key passes; arrays, primitives, {} and parse errors
        // all give false.
        root.keySet().size > 0
    } catch (e: Exception) {
        false
    }
}

fun CharSequence.normalizeJson(): String? {
    return try {
        GsonBuilder()
            .setFormattingStyle(FormattingStyle.PRETTY)
            .disableHtmlEscaping()
            .create()
            .toJson(JsonParser.parseString(toString()))
    } catch (e: Exception) {
        // Any parse failure gives null; valid input of any JSON type comes back pretty-printed
        // without HTML escaping.
        null
    }
}
