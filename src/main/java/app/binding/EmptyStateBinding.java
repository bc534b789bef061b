/*
 * Abstract base binding for the empty-state layout, holding a title text, an empty-aware list, an
 * add button and a constraint container as final public fields that subclasses share.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    
    public final TextView titleText;
    public final RecyclerViewEmptySupport recyclerView;
    public final FloatingActionButton addButton;
    public final ConstraintLayout container;

    static {
        DEFAULT_VALUE = 0;
    }
    

    public EmptyStateBinding(View _root,TextView titleText,ConstraintLayout container,RecyclerViewEmptySupport recyclerView,FloatingActionButton addButton, Object _bindingComponent) {
        // Passing 0 as the local field count means no observable field is registered, which
        // matches the subclass's onFieldChange returning false.
        super(_bindingComponent, _root, 0);

        
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
        this.container = container;
    }

    
}
