package app.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the buttons row included in the editor forms.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {
    public IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
