/*
 * Spinner selection listener that does nothing in any case, whatever its index, so selection
 * changes cause no side effects.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView

class NoOpItemSelectedListener(private val index: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (index) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        when (index) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }
}
