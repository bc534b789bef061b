/*
 * Holds a label text view and its container. It observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView label;
    public final ConstraintLayout container;

    public LabelBinding(final Object bindingComponent, final View root, final ConstraintLayout container, final TextView label) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
    }
}
