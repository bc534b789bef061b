// Stand-ins for RecyclerView DefaultItemAnimator's change-animation internals: the animator with
// its running and pending change lists (private in DefaultItemAnimator), one change (ChangeInfo),
// and the listener ending it.
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

open class ChangeAnimator : DefaultItemAnimator() {
    /**
     * These are not DefaultItemAnimator's private lists, so the base class never fills or reads
     * them.
     */
    @JvmField val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField val pendingChanges = ArrayList<ArrayList<BatchInfo>>()
}

class BatchInfo(
    @JvmField var oldHolder: RecyclerView.ViewHolder?, @JvmField var newHolder: RecyclerView.ViewHolder?,
    @JvmField val fromX: Int, @JvmField val fromY: Int, @JvmField val toX: Int, @JvmField val toY: Int,
)

class ChangeAnimationListener(
    private val root: ChangeAnimator, private val info: BatchInfo, private val animator: ViewPropertyAnimator,
    private val view: View, private val which: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        val holder = if (which == 0) info.oldHolder else info.newHolder
        root.dispatchChangeFinished(holder, which == 0)
        // Unlike DefaultItemAnimator's listener, no check follows here for whether all animations
        // have finished.
        root.changeAnimations.remove(holder)
    }
}
