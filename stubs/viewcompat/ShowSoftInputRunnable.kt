// Stand-in for androidx core's show-IME runnable (kind 25 asks the input method to show for the
// view).
package viewcompat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowSoftInputRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
