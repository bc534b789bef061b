/*
 * Binds one application row by copying the view model's title, spinner string and
 * notification-system icon into the row's views and sending a click on the container to the
 * handler. Setters raise bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views the bits cover. Because the click
 * path reads handler and viewModel at click time, a new handler needs no view work.
 */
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
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.pager.ApplicationHandler;

/**
 * Binding of an application row: title, package and platform, the system's icon, and the row's
 * click handed to the handler. Views are found by their binding_N tags: 0 container, 1 icon,
 * 2 title, 3 subtitle, 4 arrow.
 */
public final class ApplicationCardBinding extends ApplicationItemBinding implements ClickListener {
    /**
     * Installed as the container's click listener by executeBindings; it is built with this
     * binding and source id 1.
     */
    public final ClickHandler callback;
    /**
     * Pending-change bits: 0x1 view model, 0x2 handler, 0x4 full rebind; guarded by synchronized
     * (this).
     */
    public long dirtyFlags;

    public ApplicationCardBinding(View root, DataBindingComponent bindings) {
        // mapBindings returns the five views tagged binding_0 to binding_4, and the private
        // constructor casts them by index.
        this(root, bindings, ViewDataBinding.mapBindings(bindings, root, 5, null, null));
    }

    private ApplicationCardBinding(View root, DataBindingComponent bindings, Object[] views) {
        super(root, (ImageView) views[1], (ImageView) views[4], (TextView) views[2], (TextView) views[3],
                (ConstraintLayout) views[0], bindings);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves
        // exactly 0x4.
        this.dirtyFlags = -1L;
        // Clears the binding_N tags that mapBindings used to find each view.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding as the root's tag, which is how the library looks a binding up from
        // its view.
        setRootTag(root);
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(final int sourceId) {
        // A click before any handler is set is dropped; otherwise the current viewModel is passed,
        // and it may still be null.
        if (handler != null) {
            handler.onApplicationClick(viewModel);
        }
    }

    @Override
    public void setHandler(ApplicationHandler handler) {
        this.handler = handler;
        // Handler changes only mark 0x2, because onClick reads the field afresh on every click.
        invalidateClick();
    }

    @Override
    public void setViewModel(ApplicationVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateClick() {
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a bit set while bindings run starts
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x1 and 0x4 show the view model; only 0x4 attaches the listener.
        ApplicationVM application = this.viewModel;
        // When viewModel is null the views keep whatever they last showed.
        if ((dirtyFlags & 0x5L) != 0x0L && application != null) {
            this.title.setText(application.getTitleName());
            this.subtitle.setText(application.getSpinnerString());
            NotificationSystemEnum system = application.getNotificationSystem();
            // FIREBASE gives ic_firebase and HUAWEI_PUSH gives ic_hms_d; any other system,
            // including null, gives ic_apns.
            this.icon.setImageResource(system == NotificationSystemEnum.FIREBASE ? R.drawable.ic_firebase
                    : system == NotificationSystemEnum.HUAWEI_PUSH ? R.drawable.ic_hms_d : R.drawable.ic_apns);
        }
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
            // Assigns rather than ORs, and 0x4 alone still makes executeBindings refresh the texts
            // and icon and attach the listener.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base is built with zero observed fields, so no field change ever needs handling.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException for a value of another type;
        // null passes.
        if (BR.viewModel == variableId) {
            setViewModel((ApplicationVM) variable);
        } else if (BR.handler == variableId) {
            setHandler((ApplicationHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
