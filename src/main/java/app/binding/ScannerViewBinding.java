/*
 * Concrete ScannerBinding for a scanner screen with a barcode view, a container and two
 * ImageViews; the constructor forwards those views, and the binding otherwise keeps only a dirty
 * flag because it holds no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class ScannerViewBinding extends ScannerBinding {
    /**
     * Four keys map to values 1 to 4, set once when the class loads.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(2131230852, 1);
        viewIdToIndex.put(2131231444, 2);
        viewIdToIndex.put(2131230850, 3);
        viewIdToIndex.put(2131230934, 4);
    }
    

    public ScannerViewBinding(Object bindingComponent, View root, ImageView flashButton, CompoundBarcodeView scannerView, ConstraintLayout container, ImageView closeButton) {
        // Views pass through positionally; flashButton and closeButton share the ImageView type,
        // so swapping them would still compile.
        super(bindingComponent, root, flashButton, scannerView, container, closeButton);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        boolean variableSet = true;
        return variableSet;
    }
}
