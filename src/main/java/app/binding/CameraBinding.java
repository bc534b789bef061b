/*
 * Holds the views of a camera screen: the preview, four overlay views around the scan area, the
 * flash and switch buttons and the container. The binding observes no fields and only keeps the
 * views it was given. The getters expose some of these views under other names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {
    public final ImageView flashButton;
    public final PreviewView previewView;
    public final View overlayTop;
    public final View overlayBottom;
    public final ConstraintLayout container;
    public final View overlayLeft;
    public final View overlayRight;
    public final ImageView switchButton;

    public CameraBinding(final Object bindingComponent, final View root, final ImageView flashButton, final PreviewView previewView, final View overlayTop, final View overlayBottom, final ConstraintLayout container, final View overlayLeft, final View overlayRight, final ImageView switchButton) {
        // Zero observed fields; every view is fixed once construction is done.
        super(bindingComponent, root, 0);
        this.flashButton = flashButton;
        this.previewView = previewView;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
        this.container = container;
        this.overlayLeft = overlayLeft;
        this.overlayRight = overlayRight;
        this.switchButton = switchButton;
    }

    // The ML Kit scanner reads the views under these names.
    public PreviewView getBarcodeScanner() { return previewView; }
    public ImageView getTorchButton() { return switchButton; }
    public ImageView getBackButton() { return flashButton; }
}
