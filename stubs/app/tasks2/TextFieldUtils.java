// Stand-in for Material's private DropdownMenuEndIconDelegate.isEditable check.
package app.tasks2;

import android.widget.EditText;

public final class TextFieldUtils {
    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }
}
