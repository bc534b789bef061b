/*
 * Abstract base binding that keeps a constraint root, a switch and a text input as final public
 * fields for a subclass, with no variables of its own.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SwitchFieldBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final SwitchCompat enableSwitch;
    public final TextInputEditText inputText;

    public SwitchFieldBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout
      ,SwitchCompat enableSwitch
      ,TextInputEditText inputText
    ) {
        // 0 local fields: ViewDataBinding tracks no observables for this binding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.enableSwitch = enableSwitch;
        this.inputText = inputText;
    }

}
