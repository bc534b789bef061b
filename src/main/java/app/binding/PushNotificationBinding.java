package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbevio.firebasetester.BR;
import com.torbevio.firebasetester.R;
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum;
import com.torbevio.firebasetester.models.viewmodel.PushVM;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.pager.PushHandler;

/**
 * Binds the push item layout: the template's name and its system's icon, and the row's click
 * handed to the handler. Views are found by their binding_N tags: 0 container, 1 icon, 2 text,
 * 3 badge. Flag 0x1 tracks the view model, 0x2 the handler, and 0x4 marks a full rebind that
 * attaches the click handler.
 */
public final class PushNotificationBinding extends PushItemBinding implements ClickListener {
    public long dirtyFlags;

    public final ClickHandler clickListener;
    

    public PushNotificationBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PushNotificationBinding(View root, DataBindingComponent bindingComponent, Object[] views) {
        // Slot 0 is taken as the container. The layout must place its ConstraintLayout at that
        // slot, or the cast fails.
        super(bindingComponent, root, (ImageView) views[1], (ConstraintLayout) views[0], (ImageView) views[3],
                (TextView) views[2]);
        // invalidateAll at the end of the constructor overwrites this and leaves only 0x4 set.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the rebind it schedules never attaches a null listener.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock. A bit set after this point triggers another pass
            // instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x1 and 0x4 show the view model.
        PushVM push = this.viewModel;
        if ((flags & 0x5L) != 0L && push != null) {
            this.text.setText(push.getTitleName());
            NotificationSystemEnum system = push.getNotificationSystem();
            this.icon.setImageResource(system == NotificationSystemEnum.FIREBASE ? R.drawable.ic_firebase
                    : system == NotificationSystemEnum.HUAWEI_PUSH ? R.drawable.ic_hms_d : R.drawable.ic_apns);
        }
        // The listener is attached only when 0x4 is set. Setting either variable alone does not
        // reattach it.
        if ((flags & 0x4L) != 0L) {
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
        // The view model must be a PushVM, or the cast throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PushVM) variable);
        }
        else if (BR.handler == variableId) {
            // Any other id falls through and returns false.
            setHandler((PushHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises 0x2, notifies the handler property, then schedules a rebind.
     */
    public final void refreshBinding() {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PushVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(PushHandler handler) {
        this.handler = handler;
        refreshBinding();
    }

    @Override
    public final void onClick(int id) {
        if (handler != null) {
            handler.onPushClick(viewModel);
        }
    }
}
