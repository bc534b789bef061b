/*
 * Binds a device row whose only mapped view is the container. Setting the view model marks 0x1 and
 * the handler marks 0x2, and each requests a rebind. executeBindings clears all bits and acts only
 * on 0x4, which it uses to attach the click listener. A click reaches onClick, which does nothing.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.BR;
import com.torbevio.firebasetester.models.viewmodel.DeviceVM;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;

import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class DeviceCardBinding extends GroupBinding implements ClickListener {
    public final ClickHandler callback;
    public long dirtyFlags;

    public DeviceCardBinding(View root, DataBindingComponent bindings) {
        // mapBindings finds one tagged view, binding_0, and uses it as the container.
        super(bindings, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindings, root, 1, null, null)[0]);
        // Replaced by invalidateAll below, so construction leaves 0x4 pending.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(root);
        // Listener that executeBindings attaches to the container while 0x4 is set.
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
        // Tells observers that the handler property changed before the rebind is queued.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the bits and clears them in one locked step, so a bit raised during binding
            // causes a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit attaches the listener; 0x1 and 0x2 alone change no views.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.container.setOnClickListener(this.callback);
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
            // Assigns 0x4 and drops any 0x1 or 0x2 still pending.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException for a value of another type;
        // null passes.
        if (BR.viewModel == variableId) {
            DeviceVM viewModel = (DeviceVM) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else if (BR.handler == variableId) {
            C0_2.B(variable);
            // Marks 0x2 and queues a rebind through the same path as a handler change.
            this.invalidateClick();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
