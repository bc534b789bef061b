/*
 * Turns any value into a plain-text UTF-8 request body via toString(), so a null value is sent as
 * the text null.
 */
package app.net.body

import app.tasks2.toRequestBody
import okhttp3.MediaType
import retrofit2.Converter
import app.util.parseMediaType

object StringBodyConverter : Converter<Any?, Any?> {

    /**
     * Parsed once when the object initialises and exposed to Java as a static field.
     */
    @JvmField
    val textMediaType: MediaType = "text/plain; charset=UTF-8".parseMediaType()

    override fun convert(value: Any?): Any? {
        return value.toString().toRequestBody(textMediaType)
    }

}
