/*
 * Concrete image-and-text card binding with no variables; a rebind only clears the pending flag.
 * The static map ties four layout view ids, guidelines and lines, to binding indexes 1 to 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbevio.firebasetester.R;

public final class ImageCardBinding extends ImageTextBinding {
    /**
     * View id to binding index, for example R.id.image_line to 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.guideline, 1);
        viewIds.put(R.id.image_line, 2);
        viewIds.put(R.id.guideline2, 3);
        viewIds.put(R.id.text_line, 4);
    }

    public ImageCardBinding(final Object bindingComponent, final View root, final ImageView image, final ConstraintLayout container, final TextView title) {
        super(bindingComponent, root, image, container, title);
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only marks the binding clean for hasPendingBindings.
        synchronized (this) {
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
            // Sets the one pending bit, which stays until executeBindings runs.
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
