/*
 * Concrete binding for the spinner list form. Its static INCLUDES table puts a JSON editor layout
 * and the editor buttons layout in the content layout, its id table gives slot values 2 to 12, and
 * at run time it tracks only a dirty flag that rebinds clear without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.editor.IncludedEditorBinding;
import app.layout.IncludedButtonsBinding;

public final class SpinnerListContentBinding extends SpinnerListBinding {
    
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /** The two included editors sit in the content layout (slot 1), after the mapped ids. */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(15);

    static {
        // 15 slots cover indices 0 to 14: ids take 2 to 12 and the includes 13 and 14, three fewer
        // than SpinnerFormContentBinding, whose id table has three more entries.
        INCLUDES.setIncludes(1, new String[] {"include_json_editor", "include_editor_buttons"}, new int[] {13, 14},
                new int[] {R.layout.include_json_editor, R.layout.include_editor_buttons});
    }
    
    public long dirtyFlags;
    
    static {
        // Eleven keys, values 2 to 12; keys 2131231245 and 2131231244 replace the pair that
        // SpinnerFormContentBinding maps at 5 and 6, and its three ids at 13 to 15 have no
        // counterpart here.
        viewIdToIndex.put(2131231057, 2);
        viewIdToIndex.put(2131231056, 3);
        viewIdToIndex.put(2131231309, 4);
        viewIdToIndex.put(2131231245, 5);
        viewIdToIndex.put(2131231244, 6);
        viewIdToIndex.put(2131231234, 7);
        viewIdToIndex.put(2131231236, 8);
        viewIdToIndex.put(2131231235, 9);
        viewIdToIndex.put(2131231188, 10);
        viewIdToIndex.put(2131231190, 11);
        viewIdToIndex.put(2131231189, 12);
    }
    

    /**
     * Forwards in the superclass order, where jsonEditor comes second. Reordering either
     * signature alone breaks the pairing.
     */
    public SpinnerListContentBinding(Object bindingComponent, View root, IncludedButtonsBinding buttonsLayout, IncludedEditorBinding jsonEditor, LinearLayout listLayout, Spinner firstSpinner, ConstraintLayout container, Spinner secondSpinner, TextInputEditText inputField, TextInputLayout inputLayout) {
        super(bindingComponent, root
            ,buttonsLayout
            ,jsonEditor
            ,listLayout
            ,firstSpinner
            ,container
            ,secondSpinner
            ,inputField
            ,inputLayout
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
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Writing 1 under the lock, then requesting the rebind, lets hasPendingBindings see
            // the pending state at once.
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        // Returns true for every id; the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

}
