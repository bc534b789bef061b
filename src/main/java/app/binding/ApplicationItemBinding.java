/*
 * Holds the views of an application row and the handler and view model it is bound to. Subclasses
 * assign the two mutable fields in their setters and turn them into view updates.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.ApplicationVM;

import app.pager.ApplicationHandler;

public abstract class ApplicationItemBinding extends ViewDataBinding {
    /**
     * Assigned through setHandler and setViewModel; either may be null until set.
     */
    public ApplicationHandler handler;
    public ApplicationVM viewModel;
    public final ImageView icon;
    public final ImageView arrow;
    public final TextView title;
    public final TextView subtitle;
    public final ConstraintLayout container;

    public ApplicationItemBinding(View _root, ImageView icon, ImageView arrow, TextView title,
            TextView subtitle, ConstraintLayout container, Object _bindingComponent) {
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.arrow = arrow;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
    }

    public abstract void setHandler(ApplicationHandler handler);

    public abstract void setViewModel(ApplicationVM viewModel);
}
