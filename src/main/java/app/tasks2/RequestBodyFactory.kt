/*
 * Builds byte-array request bodies from strings or byte slices; the string path picks a charset
 * from the media type, encodes, then hands the whole array to the byte-array path.
 */
package app.tasks2

import okhttpinternal.ByteArrayRequestBody
import okhttp3.MediaType
import okhttp3.internal.checkOffsetAndCount as checkArrayBounds
import app.util.parseMediaTypeOrNull
import java.nio.charset.Charset
import kotlin.text.Charsets

fun String.toRequestBody(contentType: MediaType?): ByteArrayRequestBody {
    var mediaType = contentType
    var charset = Charsets.UTF_8
    if (mediaType != null) {
        var resolved: Charset? = null
        try {
            val charsetName = mediaType.parameter("charset")
            if (charsetName != null) {
                resolved = Charset.forName(charsetName)
            }
        } catch (e: IllegalArgumentException) {
            // An unsupported charset name falls back to UTF-8
        }
        // With no charset parameter or an unsupported one, the text is encoded as UTF-8 and the
        // type is rewritten to say so, e.g. text/plain becomes text/plain; charset=utf-8.
        if (resolved == null) {
            mediaType = "$mediaType; charset=utf-8".parseMediaTypeOrNull()
        } else {
            charset = resolved
        }
    }
    val bytes = toByteArray(charset)
    return bytes.toRequestBody(mediaType, 0, bytes.size)
}

fun ByteArray.toRequestBody(
    mediaType: MediaType? = null,
    offset: Int = 0,
    byteCount: Int = size
): ByteArrayRequestBody {
    // Throws ArrayIndexOutOfBoundsException before the body is built if the slice leaves the
    // array.
    checkArrayBounds(size.toLong(), offset.toLong(), byteCount.toLong())
    return ByteArrayRequestBody(this, mediaType, byteCount, offset)
}
