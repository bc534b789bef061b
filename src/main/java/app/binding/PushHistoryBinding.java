/*
 * Holds the views of a push-history row and the view model shown in it. The concrete subclass sets
 * viewModel through setVariable and fills the views from it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.PushHistoryVM;

public abstract class PushHistoryBinding extends ViewDataBinding {
    /**
     * Assigned directly by the subclass's setVariable; it may be null.
     */
    public PushHistoryVM viewModel;
    public final TextView date;
    public final TextView subtitle;
    public final TextView title;
    public final ImageView icon;
    public final ConstraintLayout container;

    public PushHistoryBinding(final Object bindingComponent, final View root, final ConstraintLayout container, final TextView date, final TextView subtitle, final TextView title, final ImageView icon) {
        // Zero observed fields: changes inside the view model are not tracked.
        super(bindingComponent, root, 0);
        this.container = container;
        this.date = date;
        this.subtitle = subtitle;
        this.title = title;
        this.icon = icon;
    }
}
