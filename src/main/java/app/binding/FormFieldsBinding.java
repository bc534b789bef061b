/*
 * Gives code typed handles on every view of a push-sending form so it can read choices and fill in
 * results without id lookups. Three spinners pick the application, device and push. The JSON input
 * sits in its TextInputLayout next to copy, paste, save and two restore buttons. Each of the three
 * output texts has its own copy and clear icons: the response, the received notification and the
 * received data message. The constructor stores each argument in its final field and passes only
 * the component and root to ViewDataBinding, and a concrete subclass inflates the layout and calls
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the sending screen: the application, device and push spinners, the push JSON
 * editor with its buttons, and the response and received-message fields with copy and clear buttons.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {
    /**
     * Nothing in this class sets the spinners' items or listeners; that is left to the code
     * holding the binding.
     */
    public final Spinner applicationSpinner;
    public final Button clearButton;
    public final Spinner devicesSpinner;
    public final ConstraintLayout fieldsContainer;
    public final Spinner pushSpinner;
    /**
     * The clear and copy icons share the name prefix of the text they serve, and that prefix is
     * the only link between them in this class.
     */
    public final ImageView receivedDataMessageClearButton;
    public final ImageView receivedDataMessageCopyButton;
    public final TextInputEditText receivedDataMessageText;
    public final ImageView receivedNotificationClearButton;
    public final ImageView receivedNotificationCopyButton;
    public final TextInputEditText receivedNotificationText;
    public final ImageView responseClearButton;
    public final ImageView responseCopyButton;
    public final TextInputEditText responseText;
    public final Button sendButton;
    public final ImageView sendingCopyButton;
    /**
     * The template description and the documentation title and URL are plain TextViews, and this
     * class attaches no click handling to them.
     */
    public final TextView sendingJsonDeviceTokenTemplateDescription;
    public final TextInputEditText sendingJsonInput;
    public final TextInputLayout sendingJsonInputLayout;
    public final ImageView sendingPasteButton;
    public final TextView sendingPushDocumentationTitle;
    public final TextView sendingPushDocumentationUrl;
    public final ImageView sendingRestoreFromExampleButton;
    public final ImageView sendingRestoreFromHistoryButton;
    public final ImageView sendingSaveButton;

    /**
     * Parameters follow the alphabetical order of the field names rather than screen order, so a
     * subclass must pass its views in that order, and because many share a type, a misplaced
     * argument still compiles.
     */
    public FormFieldsBinding(Object _bindingComponent, View _root, Spinner applicationSpinner,
            Button clearButton, Spinner devicesSpinner, ConstraintLayout fieldsContainer,
            Spinner pushSpinner, ImageView receivedDataMessageClearButton, ImageView
            receivedDataMessageCopyButton, TextInputEditText receivedDataMessageText, ImageView
            receivedNotificationClearButton, ImageView receivedNotificationCopyButton,
            TextInputEditText receivedNotificationText, ImageView responseClearButton, ImageView
            responseCopyButton, TextInputEditText responseText, Button sendButton, ImageView
            sendingCopyButton, TextView sendingJsonDeviceTokenTemplateDescription,
            TextInputEditText sendingJsonInput, TextInputLayout sendingJsonInputLayout,
            ImageView sendingPasteButton, TextView sendingPushDocumentationTitle, TextView
            sendingPushDocumentationUrl, ImageView sendingRestoreFromExampleButton, ImageView
            sendingRestoreFromHistoryButton, ImageView sendingSaveButton) {
        // The count is zero: unlike the settings binding, nothing here is an observed include, so
        // ViewDataBinding tracks no child changes and every view update must be made directly by
        // code.
        super(_bindingComponent, _root, 0);
        this.applicationSpinner = applicationSpinner;
        this.clearButton = clearButton;
        this.devicesSpinner = devicesSpinner;
        this.fieldsContainer = fieldsContainer;
        this.pushSpinner = pushSpinner;
        this.receivedDataMessageClearButton = receivedDataMessageClearButton;
        this.receivedDataMessageCopyButton = receivedDataMessageCopyButton;
        this.receivedDataMessageText = receivedDataMessageText;
        this.receivedNotificationClearButton = receivedNotificationClearButton;
        this.receivedNotificationCopyButton = receivedNotificationCopyButton;
        this.receivedNotificationText = receivedNotificationText;
        this.responseClearButton = responseClearButton;
        this.responseCopyButton = responseCopyButton;
        this.responseText = responseText;
        this.sendButton = sendButton;
        this.sendingCopyButton = sendingCopyButton;
        this.sendingJsonDeviceTokenTemplateDescription = sendingJsonDeviceTokenTemplateDescription;
        this.sendingJsonInput = sendingJsonInput;
        this.sendingJsonInputLayout = sendingJsonInputLayout;
        this.sendingPasteButton = sendingPasteButton;
        this.sendingPushDocumentationTitle = sendingPushDocumentationTitle;
        this.sendingPushDocumentationUrl = sendingPushDocumentationUrl;
        this.sendingRestoreFromExampleButton = sendingRestoreFromExampleButton;
        this.sendingRestoreFromHistoryButton = sendingRestoreFromHistoryButton;
        this.sendingSaveButton = sendingSaveButton;
    }
}
