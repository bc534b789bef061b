// Stand-in for androidx core's InputContentInfoCompat API-25 implementation; it holds the content
// URI, description and link URI.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

class InputContentImpl(@JvmField val contentUri: Uri?, @JvmField val description: ClipDescription?, @JvmField val linkUri: Uri?)
