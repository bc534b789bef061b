/*
 * Concrete GroupBinding for a layout whose static table lists five ids; it binds nothing, keeping
 * just a dirty flag for the rebind cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public final class RowFiveBinding extends GroupBinding {
    /**
     * Values climb from 1 to 5 while keys fall, so for example 2131231385 sits in the middle and
     * maps to 3.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131231387, 1);
        viewIdToIndex.put(2131231386, 2);
        viewIdToIndex.put(2131231385, 3);
        viewIdToIndex.put(2131231384, 4);
        viewIdToIndex.put(2131231383, 5);
    }
    

    public RowFiveBinding(Object bindingComponent, View root, ViewGroup container) {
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
            // After this, hasPendingBindings reports true until executeBindings clears the flag.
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
        
        // Returns true whatever the id, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
}
