/*
 * Jackson deserializer that reads a Boolean from either JSON form. An integer token is true only
 * when it equals 1, so 0 or 2 give false. Any other token is handed to the parser's booleanValue.
 */
package com.torbevio.firebasetester.models.mapper

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.io.IOException

class BoolAsIntDeserializer : JsonDeserializer<Boolean>() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Boolean {
        return if (jp.currentToken === JsonToken.VALUE_NUMBER_INT) jp.intValue == 1 else jp.booleanValue
    }
}
