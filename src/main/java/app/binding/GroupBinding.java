/*
 * Abstract binding base that stores one ViewGroup as a final container field and registers no
 * observable fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class GroupBinding extends ViewDataBinding {

    public final ViewGroup container;

    public GroupBinding(Object _bindingComponent, View _root,
        ViewGroup container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

}
