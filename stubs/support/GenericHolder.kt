// Stand-in for androidx core's InputContentInfoCompat base implementation (below API 25); it holds
// what it is built with.
package support

import android.content.ClipDescription
import android.net.Uri

class GenericHolder(
    @JvmField val contentUri: Uri?,
    @JvmField val description: ClipDescription?,
    @JvmField val linkUri: Uri?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
)
