// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private there).
package layout

import android.view.View

interface BoundsCallback {
    fun childAt(index: Int): View?
    fun parentStart(): Int
    fun parentEnd(): Int
    fun childStart(view: View): Int
    fun childEnd(view: View): Int
}
