// Stand-in for the accessibility action command Material's SwipeDismissBehavior registers
// (AccessibilityViewCommand without arguments).
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
