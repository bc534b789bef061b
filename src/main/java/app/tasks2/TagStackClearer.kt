/*
 * Walks a view and every descendant depth-first, giving each one a TagStack under the
 * mlkit_tag_stack id if it lacks one and clearing that stack's last item.
 */
package app.tasks2

import android.view.View
import android.view.ViewGroup
import com.torbevio.firebasetester.R
import poolingcontainer.TagStack

internal fun View.clearTagStacks() {
  fun View.traverse(block: (View) -> Unit) {
    block(this)

    if (this is ViewGroup) {
      for (i in 0 until childCount)
        getChildAt(i).traverse(block)
    }
  }

  traverse { view ->
    val viewStack =
      view.getTag(R.id.mlkit_tag_stack) as TagStack? ?: TagStack().also {
        view.setTag(R.id.mlkit_tag_stack, it)
      }
    // asReversed().firstOrNull() picks the last item; an empty stack is left as is.
    viewStack.items.asReversed().firstOrNull()?.clear()
  }
}
