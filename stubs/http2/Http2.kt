// Stand-ins for OkHttp's HTTP/2 internals: the connection end that is closed with two error codes
// (EventHandler) and the frame reader (Http2Reader, whose reading methods take the handler).
package http2

import okhttp3.internal.http2.ErrorCode
import java.io.Closeable
import java.io.IOException

interface EventHandler {
    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?)
}

interface FrameReader : Closeable {
    fun readPreface(handler: Any?)
    fun nextFrame(requireSettings: Boolean, handler: Any?): Boolean
}
