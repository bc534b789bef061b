/*
 * Concrete binding for the spinner form. Two static tables describe the layout: INCLUDES places
 * the token editor and editor buttons layouts in the content layout, and viewIdToIndex assigns
 * slot values 2 to 15 to other ids. The constructor forwards its views in the base class order,
 * and the only run-time state is a dirty flag that invalidateAll raises and executeBindings
 * clears.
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

import app.layout.IncludedButtonsBinding;
import app.tasks.IncludedTokenEditorBinding;

public final class SpinnerFormContentBinding extends SpinnerFormBinding {
    
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /** The two included editors sit in the content layout (slot 1), after the mapped ids. */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(18);

    static {
        // 18 slots span indices 0 to 17: the id table uses 2 to 15 and the includes take 16 and
        // 17, so a new id past 15 would collide with the first include slot.
        INCLUDES.setIncludes(1, new String[] {"include_token_editor", "include_editor_buttons"}, new int[] {16, 17},
                new int[] {R.layout.include_token_editor, R.layout.include_editor_buttons});
    }
    
    public long dirtyFlags;
    
    static {
        // Fourteen keys with values 2 to 15 in sequence; several keys also appear in FormBinding's
        // table, some at the same value and some not (2131231234 is 9 there, 7 here).
        viewIdToIndex.put(2131231057, 2);
        viewIdToIndex.put(2131231056, 3);
        viewIdToIndex.put(2131231309, 4);
        viewIdToIndex.put(2131230942, 5);
        viewIdToIndex.put(2131230941, 6);
        viewIdToIndex.put(2131231234, 7);
        viewIdToIndex.put(2131231236, 8);
        viewIdToIndex.put(2131231235, 9);
        viewIdToIndex.put(2131231188, 10);
        viewIdToIndex.put(2131231190, 11);
        viewIdToIndex.put(2131231189, 12);
        viewIdToIndex.put(2131230834, 13);
        viewIdToIndex.put(2131230836, 14);
        viewIdToIndex.put(2131230835, 15);
    }
    

    /**
     * Forwarded in the order received; spinner, secondarySpinner and tertiarySpinner share one
     * type, so a misordered call still compiles.
     */
    public SpinnerFormContentBinding(Object bindingComponent, View root, Spinner spinner, TextInputEditText inputField, TextInputLayout inputLayout, IncludedButtonsBinding buttonsLayout, IncludedTokenEditorBinding tokenLayout, LinearLayout contentLayout, Spinner secondarySpinner, ConstraintLayout container, Spinner tertiarySpinner) {
        super(bindingComponent, root
            ,spinner
            ,inputField
            ,inputLayout
            ,buttonsLayout
            ,tokenLayout
            ,contentLayout
            ,secondarySpinner
            ,container
            ,tertiarySpinner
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
        
        boolean variableSet = true;
        return variableSet;
    }

}
