/*
 * Concrete profile-form binding with no variables; a rebind only clears the pending flag. The
 * static map ties fifteen view ids of the toolbar, name, email and group rows to binding indexes 1
 * to 15 in the order listed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torbevio.firebasetester.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ProfileFormBinding extends FormToolbarBinding {
    /**
     * View id to binding index, for example R.id.clear_name to 5 and R.id.profile_group_text to
     * 15.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * 1 while a rebind is pending and 0 after executeBindings; guarded by synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar_logo, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.profile_name_prompt, 3);
        viewIds.put(R.id.profile_name_text, 4);
        viewIds.put(R.id.clear_name, 5);
        viewIds.put(R.id.profile_email_new, 6);
        viewIds.put(R.id.profile_email_field, 7);
        viewIds.put(R.id.profile_email, 8);
        viewIds.put(R.id.profile_copy_email, 9);
        viewIds.put(R.id.profile_email_text, 10);
        viewIds.put(R.id.profile_group_new, 11);
        viewIds.put(R.id.profile_group_field, 12);
        viewIds.put(R.id.profile_group, 13);
        viewIds.put(R.id.profile_copy_group, 14);
        viewIds.put(R.id.profile_group_text, 15);
    }

    public ProfileFormBinding(final Object bindingComponent, final View root, final ImageView logo, final TextInputEditText nameInput, final ImageView clearName, final TextInputEditText emailInput, final LinearLayout form, final Toolbar toolbar) {
        super(bindingComponent, root, logo, nameInput, clearName, emailInput, form, toolbar);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bound variables exist, so the pass does no view work.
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
            // Assigns the single pending bit and requests the rebind that clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero observed fields, so every field change is reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
