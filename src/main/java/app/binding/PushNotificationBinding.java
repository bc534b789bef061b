package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.models.viewmodel.PushVM;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;

import app.callback.ClickHandler;
import app.callback.ClickListener;

/**
 * Binds the push item layout. Flag 0x1 tracks variable 2, 0x2 tracks variable 1, and 0x4 marks a
 * full rebind that attaches the click handler.
 */
public final class PushNotificationBinding extends GroupBinding implements ClickListener {
    public long dirtyFlags;

    public final ClickHandler clickListener;
    

    public PushNotificationBinding(View root, DataBindingComponent bindingComponent) {
        // Maps one view slot, and slot 0 is taken as the container. The layout must place its
        // ConstraintLayout at that slot, or the cast fails.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // invalidateAll at the end of the constructor overwrites this and leaves only 0x4 set.
        this.dirtyFlags = -1L;
        PushNotificationBinding.super.container.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the rebind it schedules never attaches a null listener.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long data0 = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock. A bit set after this point triggers another pass
            // instead of being lost.
            data0 = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The listener is attached only when 0x4 is set. Setting either variable alone does not
        // reattach it.
        if ((data0 & 0x4L) != 0L) {
            this.container.setOnClickListener(this.clickListener);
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
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        
        // check if variable was set, true if it was, false if variable update was skipped
        boolean variableSet = true;
        // Variable 2 must be a PushVM, or the cast throws ClassCastException. The value is not
        // stored; only bit 0x1 is raised.
        if (2 == variableId) {
            final PushVM viewModel = (PushVM) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            super.notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (1 == variableId) {
            // Any id other than 1 or 2 falls through and returns false.
            C0_2.B(variable);
            refreshBinding();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises 0x2, notifies property 1, then schedules a rebind.
     */
    public final void refreshBinding() {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onClick(int id) {}
}
