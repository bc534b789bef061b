/*
 * Concrete binding for the editor include. It maps view ids to slots, forwards its views to the
 * base class and keeps a pending flag under the same lock discipline as the other variable-free
 * bindings.
 */
package app.editor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbevio.firebasetester.R;

/**
 * The push JSON editor (include_json_editor): the text with its restore, copy, paste and share
 * buttons, no variables; the pending flag is its only state.
 */
public final class IncludedEditorBindingImpl extends IncludedEditorBinding {
    /**
     * Static, so every instance shares it; it is filled once at class load.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.json_input, 1);
        viewIds.put(R.id.json_input_layout, 2);
        viewIds.put(R.id.json_restore_button, 3);
        viewIds.put(R.id.json_copy_button, 4);
        viewIds.put(R.id.json_paste_button, 5);
        viewIds.put(R.id.json_share_button, 6);
    }

    public IncludedEditorBindingImpl(Object component, View root, TextInputEditText input, TextInputLayout inputLayout,
            ImageView restoreButton, ImageView copyButton, ImageView pasteButton, ImageView shareButton) {
        // Reorders its arguments to the base class's copy, paste, restore, share order and passes
        // zero local fields, since nothing here is observed.
        super(component, root, 0, input, inputLayout, copyButton, pasteButton, restoreButton, shareButton);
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
        // Ends in executeBindings, which clears the flag set just before.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id, although none is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
