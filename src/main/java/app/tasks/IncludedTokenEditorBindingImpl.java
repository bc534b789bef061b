/*
 * Implements the token editor binding with no variables and a single dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings only clears it, and hasPendingBindings
 * reports whether it is set. All three lock on the instance, so the flag is read and written under
 * one lock.
 */
package app.tasks;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbevio.firebasetester.R;

/**
 * The token editor (include_token_editor): the text with its copy, paste and restore buttons, no
 * variables; the pending flag is its only state.
 */
public final class IncludedTokenEditorBindingImpl extends IncludedTokenEditorBinding {
    /**
     * Maps each of the editor's view ids to an index from 1 to 5; it is filled once, when the
     * class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means nothing pending; invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.token_copy_button, 1);
        viewIds.put(R.id.token_input, 2);
        viewIds.put(R.id.token_input_layout, 3);
        viewIds.put(R.id.token_paste_button, 4);
        viewIds.put(R.id.token_restore_button, 5);
    }

    public IncludedTokenEditorBindingImpl(Object component, View root, ImageView copyButton, TextInputEditText input,
            TextInputLayout inputLayout, ImageView pasteButton, ImageView restoreButton) {
        super(component, root, 0, input, inputLayout, copyButton, pasteButton, restoreButton);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, so setting a variable always reports
        // success.
        return true;
    }
}
