/*
 * Adapts a socket's streams to Okio sink and source types that share a socket-based async timeout,
 * adds buffering for any sink, and recognizes one AssertionError message.
 */
package app.tasks2

import okiointernal.AsyncSink
import okiointernal.AsyncSource
import okiointernal.RealBufferedSink
import okio.Sink
import okiointernal.SocketAsyncTimeout
import java.io.IOException
import java.net.Socket

@Throws(IOException::class)
internal fun Socket.sink(): AsyncSink {
    val timeout = SocketAsyncTimeout(this)
    val sink = AsyncSink(getOutputStream(), timeout)
    return AsyncSink(timeout, sink)
}

@Throws(IOException::class)
internal fun Socket.source(): AsyncSource {
    val timeout = SocketAsyncTimeout(this)
    val source = AsyncSource(getInputStream(), timeout)
    return AsyncSource(timeout, source)
}

fun Sink.buffer(): RealBufferedSink = RealBufferedSink(this)

/**
 * True only when the error has a cause and its message contains getsockname failed; a null message
 * yields false.
 */
internal fun AssertionError.isAndroidGetsocknameError(): Boolean =
    cause != null && message?.contains("getsockname failed") ?: false
