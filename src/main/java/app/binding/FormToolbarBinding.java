/*
 * Holds the views of a profile form with a toolbar: the name and email inputs, the clear-name
 * icon, the logo and the form layout. It only keeps the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormToolbarBinding extends ViewDataBinding {
    public final ImageView clearName;
    public final ImageView logo;
    public final Toolbar toolbar;
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final LinearLayout form;

    public FormToolbarBinding(final Object bindingComponent, final View root, final ImageView logo, final TextInputEditText nameInput, final ImageView clearName, final TextInputEditText emailInput, final LinearLayout form, final Toolbar toolbar) {
        // Passes zero observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.logo = logo;
        this.nameInput = nameInput;
        this.clearName = clearName;
        this.emailInput = emailInput;
        this.form = form;
        this.toolbar = toolbar;
    }
}
