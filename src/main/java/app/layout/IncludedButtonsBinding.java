/*
 * Declares the data binding of the editors' buttons row. It exposes the save and delete buttons as
 * final fields that are set once, when the binding is built.
 */
package app.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.Button;

/**
 * Binding of the buttons row included in the editor forms.
 */
public abstract class IncludedButtonsBinding extends ViewDataBinding {
    public final Button saveButton;
    public final Button deleteButton;

    public IncludedButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton,
            Button deleteButton) {
        // _localFieldCount tells ViewDataBinding how many observable fields the layout tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }
}
