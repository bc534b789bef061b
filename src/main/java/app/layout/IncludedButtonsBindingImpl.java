/*
 * Implements the buttons-row binding with nothing to bind. executeBindings only clears the pending
 * flag, and invalidateAll sets it and asks for a rebind, both under the instance lock.
 */
package app.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.torbevio.firebasetester.R;

/**
 * The editors' buttons row (include_editor_buttons) with no variables; the pending flag is its
 * only state.
 */
public final class IncludedButtonsBindingImpl extends IncludedButtonsBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.delete_button, 1);
        viewIds.put(R.id.save_button, 2);
    }

    public IncludedButtonsBindingImpl(Object component, View root, Button deleteButton, Button saveButton) {
        // The order is delete then save here but save then delete in the superclass constructor; 0
        // local fields are passed since nothing is observed.
        super(component, root, 0, saveButton, deleteButton);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the next executeBindings resets it to
            // 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
