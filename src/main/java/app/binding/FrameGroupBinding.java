/*
 * Concrete GroupBinding for a layout with one container view; it holds no variables, so its rebind
 * just clears a one-bit dirty flag that invalidateAll raises.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public final class FrameGroupBinding extends GroupBinding {
    /**
     * The same three keys, with the same values 1 to 3, appear in ToolbarLinearBinding's table.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131230825, 1);
        viewIdToIndex.put(2131231440, 2);
        viewIdToIndex.put(2131231017, 3);
    }
    

    public FrameGroupBinding(Object bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, container);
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
            // Flag set first, then requestRebind, so hasPendingBindings reads true from this point
            // until executeBindings runs.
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
        
        // Reports true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
