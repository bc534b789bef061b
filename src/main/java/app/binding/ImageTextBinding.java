/*
 * Holds an image, a title and their container for card layouts. It observes no fields and has no
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    public final ConstraintLayout container;

    public ImageTextBinding(final Object bindingComponent, final View root, final ImageView image, final ConstraintLayout container, final TextView title) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.container = container;
        this.title = title;
    }
}
