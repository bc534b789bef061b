// Stand-in for androidx core's ContentInfoCompat's private Compat interface: the clip, the flags,
// the wrapped ContentInfo and the source.
package contentinfo

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoCompatImpl {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}
