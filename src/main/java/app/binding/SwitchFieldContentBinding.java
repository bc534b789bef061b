/*
 * Concrete binding for the switch-and-input row; it forwards three views to the base and, holding
 * no variables, keeps only a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class SwitchFieldContentBinding extends SwitchFieldBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        // Four keys get values 1 to 4 in an order that is not numeric: 2131231326 is 1 but
        // 2131231325 is 4.
        viewIdToIndex.put(2131231326, 1);
        viewIdToIndex.put(2131231328, 2);
        viewIdToIndex.put(2131231327, 3);
        viewIdToIndex.put(2131231325, 4);
    }
    

    /**
     * Positional forwarding; the three views have distinct, unrelated types, so a reordering would
     * fail to compile instead of swapping views.
     */
    public SwitchFieldContentBinding(Object bindingComponent
        , View root
        , ConstraintLayout rootLayout
        , SwitchCompat enableSwitch
        , TextInputEditText inputText) {
        super(bindingComponent, root
            ,rootLayout
            ,enableSwitch
            ,inputText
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
        
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
