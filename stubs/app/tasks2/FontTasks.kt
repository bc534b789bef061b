// Stand-ins for emoji2/androidx core helpers a font-loading task calls: mapping a font file
// (TypefaceCompatUtil.mmap), reading emoji metadata, the main-thread check, and the activity-recreation token task (PostedTask, the
// merged runnable's kind 6).
package app.tasks2

import android.content.Context
import android.net.Uri
import android.os.Looper
import java.nio.MappedByteBuffer

object FontFiles {
    /**
     * Always null; the real helper maps the file read-only.
     */
    @JvmStatic fun mapFile(context: Context?, uri: Uri?): MappedByteBuffer? = null
}

object MetadataReader {
    /**
     * Hands back the buffer itself, unparsed.
     */
    @JvmStatic fun read(buffer: MappedByteBuffer): Any? = buffer
}

object ThreadChecks {
    @JvmStatic fun checkMainThread() {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Not in application's main thread" }
    }
}
