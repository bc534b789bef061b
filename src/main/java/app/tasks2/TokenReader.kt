/*
 * readFromUri returns null when the resolver gives no stream, and closes any stream it opens.
 * readStream reads to the end and does not close the stream.
 */
package app.tasks2

import android.content.Context
import android.net.Uri
import java.io.InputStream

/** Reads a credential file as text, from a content URI or from an open stream. */
object TokenReader {
    @JvmStatic
    fun readFromUri(context: Context, uri: Uri): String? =
        context.contentResolver.openInputStream(uri)?.use { readStream(it) }

    @JvmStatic
    fun readStream(stream: InputStream): String? = stream.bufferedReader().readText()
}
