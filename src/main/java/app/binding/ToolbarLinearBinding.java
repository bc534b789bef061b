/*
 * Concrete binding for a toolbar over a linear layout; it forwards the two views and tracks a
 * one-bit dirty flag, with nothing to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarLinearBinding extends ToolbarLayoutBinding {
    /**
     * Same three keys and values as FrameGroupBinding's table, though this binding holds two views
     * rather than one container.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131230825, 1);
        viewIdToIndex.put(2131231440, 2);
        viewIdToIndex.put(2131231017, 3);
    }
    

    public ToolbarLinearBinding(Object bindingComponent
        , View root
        , LinearLayout rootLayout
        , Toolbar toolbar) {
        super(bindingComponent, root
            ,rootLayout
            ,toolbar
        );
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Once set, the flag keeps hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        // True is returned for any id, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
