/*
 * Holds the token editor's views for data binding. The constructor passes the binding component,
 * root and local field count to ViewDataBinding. It then stores the input field, its layout and
 * the copy, paste and restore buttons in final fields, set once per instance.
 */
package app.tasks;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the token editor included in the application form.
 */
public abstract class IncludedTokenEditorBinding extends ViewDataBinding {
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final ImageView copyButton;
    public final ImageView pasteButton;
    public final ImageView restoreButton;

    /**
     * Views arrive in the fields' order; the Impl subclass reorders its own parameters to match
     * this one.
     */
    public IncludedTokenEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText input, TextInputLayout inputLayout, ImageView copyButton, ImageView pasteButton,
            ImageView restoreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.inputLayout = inputLayout;
        this.copyButton = copyButton;
        this.pasteButton = pasteButton;
        this.restoreButton = restoreButton;
    }
}
