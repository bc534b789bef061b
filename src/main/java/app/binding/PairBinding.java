/*
 * Concrete GroupBinding that differs from PairAltBinding only in the two keys of its static table;
 * its rebind state is a single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public final class PairBinding extends GroupBinding {
    /**
     * Holds two entries, values 1 and 2, set once at class load.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131231036, 1);
        viewIdToIndex.put(2131231037, 2);
    }
    

    public PairBinding(Object bindingComponent, View root, ViewGroup container) {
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
            // Any nonzero value makes hasPendingBindings return true, and executeBindings resets
            // it to 0.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there is no observed field whose change
        // could need a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        boolean variableSet = true;
        return variableSet;
    }
}
