/*
 * Abstract base binding for a form with two spinners, one text input with its layout, a list
 * layout, a container and two included sub-bindings. It only keeps them as final public fields for
 * the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.editor.IncludedEditorBinding;
import app.layout.IncludedButtonsBinding;

public abstract class SpinnerListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    
    public final IncludedButtonsBinding buttonsLayout;
    public final LinearLayout listLayout;
    public final Spinner firstSpinner;
    public final ConstraintLayout container;
    /**
     * Same type as firstSpinner, so the two are told apart only by position in the constructor.
     */
    public final Spinner secondSpinner;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final IncludedEditorBinding jsonEditor;

    static {
        // Assigned once in the static initializer; being final, it cannot change afterwards.
        DEFAULT_VALUE = 0;
    }
    

    /**
     * jsonEditor is the second parameter even though its field is declared last. Callers follow
     * the parameter order.
     */
    public SpinnerListBinding(Object _bindingComponent, View _root,IncludedButtonsBinding buttonsLayout,IncludedEditorBinding jsonEditor,LinearLayout listLayout,Spinner firstSpinner,ConstraintLayout container,Spinner secondSpinner,TextInputEditText inputField,TextInputLayout inputLayout) {
        // With 0 local fields, no observable field is registered for change tracking.
        super(_bindingComponent, _root, 0);

        
        this.buttonsLayout = buttonsLayout;
        this.jsonEditor = jsonEditor;
        this.listLayout = listLayout;
        this.firstSpinner = firstSpinner;
        this.container = container;
        this.secondSpinner = secondSpinner;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    
}
