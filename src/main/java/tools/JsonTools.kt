/*
 * Parses a string into a Gson tree; malformed JSON throws JsonSyntaxException.
 */
package tools

import com.google.gson.JsonElement
import com.google.gson.JsonParser

object JsonTools {
    fun parseJson(json: String): JsonElement = JsonParser.parseString(json)
}
