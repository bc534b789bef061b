package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.ApplicationVM;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;

import app.callback.ClickHandler;
import app.callback.ClickListener;

/**
 * Card binding for an application item whose only binding work is the container's click listener.
 */
public final class ApplicationCardBinding extends GroupBinding implements ClickListener {
    public final ClickHandler callback;
    public long dirtyFlags;

    public ApplicationCardBinding(View root, DataBindingComponent bindings) {
        // Only one view is mapped: the root container at index 0.
        super(bindings, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindings, root, 1, null, null)[0]);
        // Every bit is set until invalidateAll narrows it to the full-rebind bit 0x4.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) this.container).setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, whose full rebind attaches it to the container.
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(final int sourceId) {
    }

    public void invalidateClick() {
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only 0x4 attaches the listener. Bits 0x1 and 0x2 start a pass that changes no view.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ((ConstraintLayout) this.container).setOnClickListener(this.callback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean variable = true;
        // Id 2 is the view model. The cast throws ClassCastException for a value of another type;
        // null passes.
        if (2 == n) {
            ApplicationVM viewModel = (ApplicationVM) o;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else if (1 == n) {
            C0_2.B(o);
            this.invalidateClick();
        } else {
            variable = false;
        }
        return variable;
    }
}
