/*
 * Holds the views of a push row (icon, badge, text and container) and the handler and view model
 * bound to them. Subclasses assign the two mutable fields through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.PushVM;

import app.pager.PushHandler;

public abstract class PushItemBinding extends ViewDataBinding {
    /**
     * Set through setHandler; null until one is given.
     */
    public PushHandler handler;
    public PushVM viewModel;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView text;
    public final ConstraintLayout container;

    public PushItemBinding(Object _bindingComponent, View _root, ImageView icon,
            ConstraintLayout container, ImageView badge, TextView text) {
        // Zero observed fields: the views change only through the setters.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.badge = badge;
        this.text = text;
    }

    public abstract void setHandler(PushHandler handler);

    public abstract void setViewModel(PushVM viewModel);
}
