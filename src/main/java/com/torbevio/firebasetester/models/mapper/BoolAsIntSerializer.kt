/*
 * Jackson serializer that writes each Boolean as a JSON number, 1 for true and 0 for false. The
 * values come from BooleanToInt, which matches how BoolAsIntDeserializer reads 1.
 */
package com.torbevio.firebasetester.models.mapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException

class BoolAsIntSerializer : JsonSerializer<Boolean>() {
    @Throws(IOException::class, JsonProcessingException::class)
    override fun serialize(value: Boolean, jgen: JsonGenerator, provider: SerializerProvider) {
        jgen.writeNumber(if (value) BooleanToInt.TRUE else BooleanToInt.FALSE)
    }
}
