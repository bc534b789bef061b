// Stand-ins for RecyclerView's ViewBoundsCheck.Callback (package-private there) and for the
// options a provider builds (origin unknown), set through this builder.
package lists

import android.view.View

interface ChildBoundsCallback {
    fun getChildAt(i: Int): View?
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
}

class OptionsBuilder {
    @JvmField var active = false
    @JvmField var enabled = false
    @JvmField var allowed = false
    @JvmField var capacity = 0
}
