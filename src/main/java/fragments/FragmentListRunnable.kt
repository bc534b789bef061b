/*
 * Feeds a loaded list to a PushListFragment's adapter when run; the fragment must be a
 * PushListFragment and the items must be what its adapter expects.
 */
package fragments

import androidx.fragment.app.Fragment
import app.ui2.PushListFragment

// Hands a loaded list to a list screen on the UI thread; kind selects the screen.
class FragmentListRunnable(
    @JvmField val kind: Int,
    @JvmField val fragment: Fragment,
    @JvmField val list: List<*>,
) : Runnable {

    override fun run() {
        // 0: the saved pushes go to the pushes list.
        (fragment as PushListFragment).adapter.submitList(list as List<Any>)
    }
}
