package app.tasks;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the token editor included in the application form.
 */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    public IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
