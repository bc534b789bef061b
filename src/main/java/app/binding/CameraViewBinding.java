/*
 * Concrete camera binding with no variables, so a rebind only clears the pending flag. The static
 * map ties eight layout view ids to binding indexes 1 to 8 in the order they are put.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;

public final class CameraViewBinding extends CameraBinding {
    /**
     * View id to binding index, for example R.id.camera_preview to 5 and R.id.switch_button to 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * 1 from invalidateAll until executeBindings clears it; read and written under synchronized
     * (this).
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.overlay_top, 1);
        viewIds.put(R.id.scan_container, 2);
        viewIds.put(R.id.overlay_left, 3);
        viewIds.put(R.id.overlay_right, 4);
        viewIds.put(R.id.camera_preview, 5);
        viewIds.put(R.id.overlay_bottom, 6);
        viewIds.put(R.id.flash_button, 7);
        viewIds.put(R.id.switch_button, 8);
    }

    public CameraViewBinding(final Object bindingComponent, final View root, final ImageView flashButton, final PreviewView previewView, final View overlayTop, final View overlayBottom, final ConstraintLayout container, final View overlayLeft, final View overlayRight, final ImageView switchButton) {
        super(bindingComponent, root, flashButton, previewView, overlayTop, overlayBottom, container, overlayLeft, overlayRight, switchButton);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bound values exist, so there is nothing to push to the views.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit and requests a rebind, which ends in executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so no field change is handled.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
