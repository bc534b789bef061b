package app.net.body

import app.converter.BodyConverter
import app.http.ContentType
import app.tasks2.RequestBodyFactory
import app.util.parseMediaType

object StringBodyConverter : BodyConverter {

    @JvmField
    val textMediaType: ContentType = parseMediaType("text/plain; charset=UTF-8")

    /**
     * Any value is sent as its toString() text; null becomes "null".
     */
    override fun convert(value: Any?): Any? {
        return RequestBodyFactory.create(value.toString(), textMediaType)
    }

}
