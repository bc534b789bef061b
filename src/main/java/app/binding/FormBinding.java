/*
 * Concrete binding for an edit form with six text inputs and their layouts, an action button, two
 * spinners, a content layout and two included sub-bindings. Static tables describe the layout:
 * INCLUDES names the two included layouts placed in the content layout, and viewIdToIndex gives
 * slot values to other ids. At run time the binding keeps only a dirty flag, which invalidateAll
 * raises before asking for a rebind and executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.torbevio.firebasetester.R;

import app.layout.IncludedButtonsBinding;
import app.tasks.IncludedTokenEditorBinding;

public final class FormBinding extends ApplicationEditBinding {
    /**
     * 27 slots cover indices 0 to 26: the id table fills 2 to 24, the includes take 25 and 26, and
     * 0 and the content layout at 1 stay outside the table.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(27);
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        // The content layout (slot 1) holds the token editor (25) and the buttons row (26).
        INCLUDES.setIncludes(1, new String[]{"include_token_editor", "include_editor_buttons"}, new int[]{25, 26},
                new int[]{R.layout.include_token_editor, R.layout.include_editor_buttons});
    }

    static {
        // Values run from 2 to 24 without gaps, 23 keys in all; the keys are not inserted in
        // ascending order, which SparseIntArray handles by keeping its keys sorted on insert.
        viewIdToIndex.put(2131231057, 2);
        viewIdToIndex.put(2131231056, 3);
        viewIdToIndex.put(2131231309, 4);
        viewIdToIndex.put(2131230828, 5);
        viewIdToIndex.put(2131230827, 6);
        viewIdToIndex.put(2131230830, 7);
        viewIdToIndex.put(2131230829, 8);
        viewIdToIndex.put(2131231234, 9);
        viewIdToIndex.put(2131231236, 10);
        viewIdToIndex.put(2131231235, 11);
        viewIdToIndex.put(2131231188, 12);
        viewIdToIndex.put(2131231190, 13);
        viewIdToIndex.put(2131231189, 14);
        viewIdToIndex.put(2131231003, 15);
        viewIdToIndex.put(2131231002, 16);
        viewIdToIndex.put(2131231046, 17);
        viewIdToIndex.put(2131231045, 18);
        viewIdToIndex.put(2131230833, 19);
        viewIdToIndex.put(2131230832, 20);
        viewIdToIndex.put(2131230824, 21);
        viewIdToIndex.put(2131230823, 22);
        viewIdToIndex.put(2131231021, 23);
        viewIdToIndex.put(2131230845, 24);
    }
    

    /**
     * Arguments go through positionally, so the six TextInputEditText and TextInputLayout pairs or
     * the two spinners would swap silently if this order and the superclass order drifted apart.
     */
    public FormBinding(Object bindingComponent
        , View root
        , TextInputEditText firstInput
        , TextInputLayout firstInputLayout
        , TextInputEditText secondInput
        , TextInputLayout secondInputLayout
        , TextInputEditText thirdInput
        , TextInputLayout thirdInputLayout
        , TextInputEditText fourthInput
        , TextInputLayout fourthInputLayout
        , TextInputEditText fifthInput
        , TextInputLayout fifthInputLayout
        , Button actionButton
        , TextInputEditText sixthInput
        , TextInputLayout sixthInputLayout
        , IncludedButtonsBinding buttonsLayout
        , IncludedTokenEditorBinding tokenLayout
        , LinearLayout contentLayout
        , Spinner firstSpinner
        , ConstraintLayout container
        , Spinner secondSpinner) {
        super(bindingComponent, root
            ,firstInput
            ,firstInputLayout
            ,secondInput
            ,secondInputLayout
            ,thirdInput
            ,thirdInputLayout
            ,fourthInput
            ,fourthInputLayout
            ,fifthInput
            ,fifthInputLayout
            ,actionButton
            ,sixthInput
            ,sixthInputLayout
            ,buttonsLayout
            ,tokenLayout
            ,contentLayout
            ,firstSpinner
            ,container
            ,secondSpinner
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
            // 0x1 is the only flag bit this class sets; any nonzero value counts as pending.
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
        
        // No variable is stored, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
