/*
 * Abstract base binding for a form with three spinners, one text input with its layout, a content
 * layout, a container and two included sub-bindings. It only stores these views and bindings as
 * final public fields for a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.layout.IncludedButtonsBinding;
import app.tasks.IncludedTokenEditorBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    
    public final Spinner spinner;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final IncludedButtonsBinding buttonsLayout;
    public final IncludedTokenEditorBinding tokenLayout;
    public final LinearLayout contentLayout;
    public final Spinner secondarySpinner;
    public final ConstraintLayout container;
    public final Spinner tertiarySpinner;

    static {
        DEFAULT_VALUE = 0;
    }
    

    /**
     * Parameter order matches the field order; the three Spinner parameters would swap silently if
     * a caller got the positions wrong.
     */
    public SpinnerFormBinding(Object _bindingComponent, View _root,Spinner spinner,TextInputEditText inputField,TextInputLayout inputLayout,IncludedButtonsBinding buttonsLayout,IncludedTokenEditorBinding tokenLayout,LinearLayout contentLayout,Spinner secondarySpinner,ConstraintLayout container,Spinner tertiarySpinner) {
        // 0 local fields means ViewDataBinding watches no observables for this form.
        super(_bindingComponent, _root, 0);

        
        this.spinner = spinner;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.buttonsLayout = buttonsLayout;
        this.tokenLayout = tokenLayout;
        this.contentLayout = contentLayout;
        this.secondarySpinner = secondarySpinner;
        this.container = container;
        this.tertiarySpinner = tertiarySpinner;
    }

    
}
