/*
 * Holds the views of a device row and the handler and view model bound to it. Subclasses assign
 * the two mutable fields through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.DeviceVM;

import app.pager.DeviceAdapterListener;

public abstract class DeviceItemBinding extends ViewDataBinding {
    /**
     * Set through setHandler; null until a handler is given.
     */
    public DeviceAdapterListener handler;
    public DeviceVM viewModel;
    public final ImageView actionIcon;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout container;

    public DeviceItemBinding(View _root, ImageView actionIcon, ImageView icon, TextView subtitle,
            TextView title, ConstraintLayout container, Object _bindingComponent) {
        // Zero observed fields: view updates come only from the setters.
        super(_bindingComponent, _root, 0);
        this.actionIcon = actionIcon;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.container = container;
    }

    public abstract void setHandler(DeviceAdapterListener handler);

    public abstract void setViewModel(DeviceVM viewModel);
}
