/*
 * Concrete label binding with no variables; a rebind only clears the pending flag. The static map
 * ties three layout view ids to binding indexes 1 to 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;

public final class InfoBinding extends LabelBinding {
    /**
     * View id to binding index: R.id.label_line is 1, R.id.label_guideline is 2 and R.id.text_line
     * is 3.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.label_line, 1);
        viewIds.put(R.id.label_guideline, 2);
        viewIds.put(R.id.text_line, 3);
    }

    public InfoBinding(final Object bindingComponent, final View root, final ConstraintLayout container, final TextView label) {
        super(bindingComponent, root, container, label);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values to push, so only the flag is cleared.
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
            // hasPendingBindings returns true from here until the requested rebind runs
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
