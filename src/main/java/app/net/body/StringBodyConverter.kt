package app.net.body

import app.tasks2.toRequestBody
import okhttp3.MediaType as ContentType
import retrofit2.Converter as BodyConverter
import app.util.parseMediaType

object StringBodyConverter : BodyConverter<Any?, Any?> {

    @JvmField
    val textMediaType: ContentType = "text/plain; charset=UTF-8".parseMediaType()

    /**
     * Any value is sent as its toString() text; null becomes "null".
     */
    override fun convert(value: Any?): Any? {
        return value.toString().toRequestBody(textMediaType)
    }

}
