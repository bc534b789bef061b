// Stand-ins for OkHttp internals: ResponseBody with its cached reader (HttpBody), the reader
// over its source (CharsetReader, ResponseBody.BondedReader), a no-op handler and a value holder.
package http

import okio.BufferedSource
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class HttpBody : okhttp3.ResponseBody() {
    @JvmField var reader: Reader? = null
}

class CharsetReader(source: BufferedSource, charset: Charset) : Reader() {
    /**
     * Ignores a leading byte-order mark, which OkHttp's reader reads to choose the charset.
     */
    private val delegate = InputStreamReader(source.inputStream(), charset)
    override fun read(cbuf: CharArray, off: Int, len: Int): Int = delegate.read(cbuf, off, len)
    override fun close() = delegate.close()
}

object NoOpHandler {
    @JvmField val INSTANCE = Any()
}

class ValueHolder(@JvmField var value: Any?)
