/*
 * Retrofit request-body converter that serialises any value, null included, with the given Jackson
 * ObjectWriter, and sends the whole byte array as a UTF-8 JSON body.
 */
package app.converter.json

import app.tasks2.toRequestBody
import app.util.parseMediaType
import com.fasterxml.jackson.databind.ObjectWriter
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class JacksonBodyConverter(private val mapper: ObjectWriter) : Converter<Any?, RequestBody> {

    override fun convert(value: Any?): RequestBody {
        val bytes = mapper.writeValueAsBytes(value)
        return bytes.toRequestBody(MEDIA_TYPE_JSON, offset = 0, byteCount = bytes.size)
    }

    companion object {
        val MEDIA_TYPE_JSON: MediaType = "application/json; charset=UTF-8".parseMediaType()
    }
}
