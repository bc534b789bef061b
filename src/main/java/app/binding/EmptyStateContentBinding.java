/*
 * Concrete binding for the empty-state layout; it forwards its four views to the base class and
 * tracks only a single dirty flag, because it stores no variables and its rebind applies nothing
 * to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EmptyStateContentBinding extends EmptyStateBinding {
    
    /**
     * Keys are ints mapped to slot values 1, 2 and 3; the table is built once in the static block.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131230948, 1);
        viewIdToIndex.put(2131230949, 2);
        viewIdToIndex.put(2131231165, 3);
    }
    

    public EmptyStateContentBinding(View root, TextView titleText, ConstraintLayout container, RecyclerViewEmptySupport recyclerView, FloatingActionButton addButton, Object _bindingComponent) {
        super(root
            ,titleText
            ,container
            ,recyclerView
            ,addButton
            , _bindingComponent);
    }

    @Override
    public final void executeBindings() {
        // Taking the instance lock keeps this reset from interleaving with invalidateAll on
        // another thread.
        synchronized(this) {
            dirtyFlags = 0L;
        }
        
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        // Every id and value is accepted and reported as set, but nothing is kept, so later
        // rebinds see no change.
        boolean variableSet = true;
        return variableSet;
    }

}
