/*
 * Declares the abstract binding for the application form layout. It holds nineteen public final
 * references, assigned once in the constructor: the form's inputs and their layouts, two spinners,
 * a button, the container views and the bindings of two included layouts. inflate hands the work
 * to DataBindingUtil with the fragment_application_edit id. That reaches the mapper's branch for
 * this layout, where the concrete binding receives its views as constructor arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbevio.firebasetester.R;

import app.layout.IncludedButtonsBinding;
import app.tasks.IncludedTokenEditorBinding;

/**
 * Base binding for the application form (fragment_application_edit): six inputs with their
 * layouts, the load-from-file button, the buttons and token includes, and two spinners.
 */
public abstract class ApplicationEditBinding extends ViewDataBinding {
    public final TextInputEditText apnsKeyIdInput;
    public final TextInputLayout apnsKeyIdLayout;
    public final TextInputEditText appNameInput;
    public final TextInputLayout appNameLayout;
    public final TextInputEditText appPackageNameInput;
    public final TextInputLayout appPackageNameLayout;
    public final TextInputEditText appleTeamIdInput;
    public final TextInputLayout appleTeamIdLayout;
    public final TextInputEditText firebaseProjectNameInput;
    public final TextInputLayout firebaseProjectNameLayout;
    public final Button getTokenFromFileButton;
    public final TextInputEditText huaweiAppIdInput;
    public final TextInputLayout huaweiAppIdLayout;
    /**
     * These two hold the bindings of included layouts, not views. mapBindings fills their slots
     * through nested calls into the mapper.
     */
    public final IncludedButtonsBinding buttonsLayout;
    public final IncludedTokenEditorBinding tokenLayout;
    public final LinearLayout contentLayout;
    public final Spinner notificationSystemSpinner;
    public final ConstraintLayout container;
    public final Spinner platformSpinner;

    /**
     * The mapper's fragment_application_edit branch passes FormBinding arguments of the same types
     * in this same order: each input before its layout, the includes before the LinearLayout.
     * Reordering the parameters here means reordering that call as well.
     */
    public ApplicationEditBinding(Object _bindingComponent, View _root, TextInputEditText
            apnsKeyIdInput, TextInputLayout apnsKeyIdLayout, TextInputEditText appNameInput,
            TextInputLayout appNameLayout, TextInputEditText appPackageNameInput, TextInputLayout
            appPackageNameLayout, TextInputEditText appleTeamIdInput, TextInputLayout appleTeamIdLayout,
            TextInputEditText firebaseProjectNameInput, TextInputLayout firebaseProjectNameLayout, Button getTokenFromFileButton,
            TextInputEditText huaweiAppIdInput, TextInputLayout huaweiAppIdLayout,
            IncludedButtonsBinding buttonsLayout, IncludedTokenEditorBinding tokenLayout,
            LinearLayout contentLayout, Spinner notificationSystemSpinner, ConstraintLayout container,
            Spinner platformSpinner) {
        // The 0 is the count of observable fields this binding tracks, so no field-change
        // listeners are set up.
        super(_bindingComponent, _root, 0);
        this.apnsKeyIdInput = apnsKeyIdInput;
        this.apnsKeyIdLayout = apnsKeyIdLayout;
        this.appNameInput = appNameInput;
        this.appNameLayout = appNameLayout;
        this.appPackageNameInput = appPackageNameInput;
        this.appPackageNameLayout = appPackageNameLayout;
        this.appleTeamIdInput = appleTeamIdInput;
        this.appleTeamIdLayout = appleTeamIdLayout;
        this.firebaseProjectNameInput = firebaseProjectNameInput;
        this.firebaseProjectNameLayout = firebaseProjectNameLayout;
        this.getTokenFromFileButton = getTokenFromFileButton;
        this.huaweiAppIdInput = huaweiAppIdInput;
        this.huaweiAppIdLayout = huaweiAppIdLayout;
        this.buttonsLayout = buttonsLayout;
        this.tokenLayout = tokenLayout;
        this.contentLayout = contentLayout;
        this.notificationSystemSpinner = notificationSystemSpinner;
        this.container = container;
        this.platformSpinner = platformSpinner;
    }

    /**
     * The generic result of DataBindingUtil.inflate is cast to this type on return, so the binding
     * built for fragment_application_edit must extend ApplicationEditBinding or this call throws
     * ClassCastException.
     */
    public static ApplicationEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_application_edit, root, attachToRoot);
    }
}
