// Points the list names the merged handler uses at RecyclerView (its adapter, item layout params
// and list-update callback), with stand-ins for ViewBoundsCheck.Callback (package-private there)
// and for the options a provider builds (origin unknown), set through this builder.
package lists

import android.view.View

typealias ItemAdapter = androidx.recyclerview.widget.RecyclerView.Adapter<*>
typealias ItemLayoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams
typealias ListUpdateListener = androidx.recyclerview.widget.ListUpdateCallback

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
