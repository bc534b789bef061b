package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.layout.IncludedHeaderBinding;
import app.tasks.IncludedFooterBinding;

/**
 * Base binding for the application form: six inputs with their layouts, a button, the buttons and
 * token includes, and two spinners.
 */
public abstract class ApplicationEditBinding extends ViewDataBinding {
    public final TextInputEditText firstInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondInputLayout;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdInputLayout;
    public final TextInputEditText fourthInput;
    public final TextInputLayout fourthInputLayout;
    public final TextInputEditText fifthInput;
    public final TextInputLayout fifthInputLayout;
    public final Button actionButton;
    public final TextInputEditText sixthInput;
    public final TextInputLayout sixthInputLayout;
    public final IncludedHeaderBinding headerBinding;
    public final IncludedFooterBinding footerBinding;
    public final LinearLayout contentLayout;
    public final Spinner firstSpinner;
    public final ConstraintLayout container;
    public final Spinner secondSpinner;

    public ApplicationEditBinding(Object _bindingComponent, View _root, TextInputEditText
            firstInput, TextInputLayout firstInputLayout, TextInputEditText secondInput,
            TextInputLayout secondInputLayout, TextInputEditText thirdInput, TextInputLayout
            thirdInputLayout, TextInputEditText fourthInput, TextInputLayout fourthInputLayout,
            TextInputEditText fifthInput, TextInputLayout fifthInputLayout, Button actionButton,
            TextInputEditText sixthInput, TextInputLayout sixthInputLayout,
            IncludedHeaderBinding headerBinding, IncludedFooterBinding footerBinding,
            LinearLayout contentLayout, Spinner firstSpinner, ConstraintLayout container,
            Spinner secondSpinner) {
        super(_bindingComponent, _root, 0);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.actionButton = actionButton;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.contentLayout = contentLayout;
        this.firstSpinner = firstSpinner;
        this.container = container;
        this.secondSpinner = secondSpinner;
    }
}
