/*
 * Gives code typed handles on a token row's views so it can fill them without id lookups. The
 * constructor only stores its arguments and passes the component and root to ViewDataBinding with
 * zero local fields, so nothing here reacts to observable changes and every update comes from code
 * holding the binding. This class has no logic to switch between loadingQrCodeBar and qrCode, and
 * keeps no state beyond its final view references.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one token row of the tokens screen (item_exchange_my_token): QR code, token,
 * copy button, title and subtitle inside the item layout, with a progress bar and an action button.
 */
public abstract class ProgressButtonBindingBase extends ViewDataBinding {
    public final ImageView qrCode;
    public final TextView tokenText;
    public final ImageView copyButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout itemLayout;
    public final ProgressBar loadingQrCodeBar;
    public final Button actionView;

    public ProgressButtonBindingBase(Object _bindingComponent, View _root, ImageView qrCode,
            TextView tokenText, ImageView copyButton, TextView titleText, TextView subtitleText,
            ConstraintLayout itemLayout, ProgressBar loadingQrCodeBar, Button actionView) {
        super(_bindingComponent, _root, 0);
        this.qrCode = qrCode;
        this.tokenText = tokenText;
        this.copyButton = copyButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemLayout = itemLayout;
        this.loadingQrCodeBar = loadingQrCodeBar;
        this.actionView = actionView;
    }
}
