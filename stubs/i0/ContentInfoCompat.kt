// Stand-ins for androidx core internals: a_2 is ContentInfoCompat's private Compat interface
// (a = clip, b = flags, c = the wrapped ContentInfo); b_2 is the ActionMenuView item listener that
// Toolbar installs, whose b is that toolbar.
package i0

import android.content.ClipData
import android.view.ContentInfo

interface a_2 {
    fun a(): ClipData
    fun b(): Int
    fun c(): ContentInfo
    fun getSource(): Int
}

class b_2(@JvmField val b: Any?)
