/*
 * Concrete binding for a progress-button layout with no variables; a rebind only clears the
 * pending flag. The static map ties eight view ids to binding indexes 1 to 8. The constructor
 * hands its eight views unchanged to ProgressButtonBindingBase.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;

public final class ProgressButtonBinding extends ProgressButtonBindingBase {
    /**
     * View id to binding index, for example R.id.button to 1 and R.id.progressView to 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.button, 1);
        viewIds.put(R.id.button_image, 2);
        viewIds.put(R.id.button_text, 3);
        viewIds.put(R.id.button_icon, 4);
        viewIds.put(R.id.button_title, 5);
        viewIds.put(R.id.button_subtitle, 6);
        viewIds.put(R.id.anginButton, 7);
        viewIds.put(R.id.progressView, 8);
    }

    public ProgressButtonBinding(final Object bindingComponent, final View root, final ImageView qrCode, final TextView tokenText, final ImageView copyButton, final TextView titleText, final TextView subtitleText, final ConstraintLayout itemLayout, final ProgressBar loadingQrCodeBar, final Button actionView) {
        // The parameter order must match the base constructor, since each view is passed by
        // position.
        super(bindingComponent, root, qrCode, tokenText, copyButton, titleText, subtitleText, itemLayout, loadingQrCodeBar, actionView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag.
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
            // Sets the pending bit that hasPendingBindings reports until executeBindings clears
            // it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
