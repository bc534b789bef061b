// Stand-in for Material's internal DropdownMenuEndIconDelegate: its dropdown field and end-icon view.
package app.ui.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class AutoCompleteHolder {
    public AutoCompleteTextView autoCompleteTextView;
    public View view;
}
