package app.editor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the JSON editor included in the push form.
 */
public abstract class IncludedEditorBinding extends ViewDataBinding {
    public IncludedEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
