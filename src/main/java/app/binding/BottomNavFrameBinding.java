/*
 * Concrete bottom-navigation binding with no variables. Its dirtyFlags only records that a rebind
 * was requested, and executeBindings simply clears it. The static map pairs layout view ids with
 * binding indexes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavFrameBinding extends BottomNavBinding {
    /**
     * Maps each view id to its binding index, 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 1 after invalidateAll until the next executeBindings; guarded by synchronized (this).
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_logo, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.navigation, 4);
    }

    public BottomNavFrameBinding(final Object bindingComponent, final View root, final BottomNavigationView navigation, final ConstraintLayout container, final Toolbar toolbar) {
        super(bindingComponent, root, navigation, container, toolbar);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a rebind only consumes the pending flag.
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
            // Marks the binding pending so hasPendingBindings reports true until requestRebind
            // leads to executeBindings.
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
