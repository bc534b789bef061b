/*
 * Holds the views of a barcode-scanning screen: the scanner view, the flash and close buttons and
 * the container. It observes no fields, and its getters expose the views under other names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class ScannerBinding extends ViewDataBinding {
    public final ImageView flashButton;
    public final ConstraintLayout container;
    public final ImageView closeButton;
    public final CompoundBarcodeView scannerView;

    public ScannerBinding(Object _bindingComponent, View _root, ImageView flashButton,
            CompoundBarcodeView scannerView, ConstraintLayout container, ImageView closeButton) {
        // Passes zero observed fields; the four views are fixed after construction.
        super(_bindingComponent, _root, 0);
        this.flashButton = flashButton;
        this.scannerView = scannerView;
        this.container = container;
        this.closeButton = closeButton;
    }

    // The scanner screen reads the views under its layout's id names.
    public CompoundBarcodeView getBarcodeScanner() { return scannerView; }
    public ImageView getTorchButton() { return flashButton; }
    public ImageView getBackButton() { return closeButton; }
}
