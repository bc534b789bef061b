// Stand-in for okhttp's anonymous byte-array RequestBody (built by toRequestBody).
package okhttpinternal

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val bytes: ByteArray,
    private val mediaType: MediaType?,
    private val byteCount: Int,
    private val offset: Int,
) : RequestBody() {
    override fun contentType() = mediaType
    override fun contentLength() = byteCount.toLong()
    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes, offset, byteCount)
    }
}
