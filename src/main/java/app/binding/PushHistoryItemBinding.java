/*
 * Shows one push-history entry: its date, text, title and an icon chosen by whether the entry was
 * sent. setVariable stores the view model or notes a handler change and raises a dirty bit.
 * executeBindings then takes and clears the bits, works out the texts, drawable and rotation, and
 * writes them when the view-model or full-rebind bit is set. The container gets the click listener
 * only on a full rebind.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.tasks2.DrawableUtils;

import com.torbevio.firebasetester.BR;
import com.torbevio.firebasetester.R;
import com.torbevio.firebasetester.models.entity.enums.PushHistoryTypeEnum;
import com.torbevio.firebasetester.models.viewmodel.PushHistoryVM;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;

public final class PushHistoryItemBinding extends PushHistoryBinding implements ClickListener {
    public final ClickHandler callback;
    // 0x1: view model, 0x2: handler, 0x4: full rebind
    public long dirtyFlags;

    public PushHistoryItemBinding(View root, DataBindingComponent bindings) {
        // mapBindings collects the five views tagged binding_0 to binding_4.
        this(root, bindings, ViewDataBinding.mapBindings(bindings, root, 5, null, null));
    }

    private PushHistoryItemBinding(View root, DataBindingComponent bindings, Object[] views) {
        // Index 0 is the container, 4 the date, 3 the subtitle, 2 the title and 1 the icon.
        super(bindings, root, (ConstraintLayout) views[0],
                (TextView) views[4],
                (TextView) views[3],
                (TextView) views[2],
                (ImageView) views[1]);
        // invalidateAll below replaces this with 0x4.
        this.dirtyFlags = -1L;
        // Clears the binding_N tags that were used to locate each view.
        this.container.setTag(null);
        this.date.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Attached to the container by executeBindings when 0x4 is set.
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
        // Notifies observers of the handler property, then queues a rebind.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int rotation = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps bits raised during binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PushHistoryVM viewModel = this.viewModel;
        // Texts and icon are recomputed only for a new view model (0x1) or a full rebind (0x4).
        final long changed = 0x5L & dirtyFlags;
        String stringDate = null;
        String text;
        String titleText;
        Drawable drawable;
        if (changed != 0L) {
            PushHistoryTypeEnum type = null;
            // A null view model leaves all texts null, so the three text views are cleared, and
            // its type counts as not sent.
            if (viewModel != null) {
                titleText = viewModel.getTitle();
                type = viewModel.getType();
                stringDate = viewModel.getStringDate();
                text = viewModel.getText();
            } else {
                titleText = null;
                text = null;
            }
            // For example, type SENT gives ic_send_push at rotation 0; any other type, or none,
            // gives ic_history_push at rotation 180.
            final boolean sent = type == PushHistoryTypeEnum.SENT;
            if (changed != 0L) {
                if (sent) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }
            int drawableId;
            if (sent) {
                drawableId = R.drawable.ic_send_push;
            } else {
                drawableId = R.drawable.ic_history_push;
            }
            // The drawable is loaded with the icon's context.
            drawable = DrawableUtils.getDrawable(this.icon.getContext(), drawableId);
            // Entries that were not sent show the icon turned by 180 degrees
            if (!sent) {
                rotation = 180;
            }
        } else {
            titleText = null;
            text = null;
            drawable = null;
        }
        // Only a full rebind attaches the listener; a handler change alone (0x2) updates no view.
        if ((0x4L & dirtyFlags) != 0x0L) {
            this.container.setOnClickListener(this.callback);
        }
        // Uses the same 0x5 mask as changed, so the values written here are always the ones
        // computed above.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.date, stringDate);
            TextViewBindingAdapter.setText(this.subtitle, text);
            TextViewBindingAdapter.setText(this.title, titleText);
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            // View.setRotation exists only from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setRotation(rotation);
            }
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
            // Assigns 0x4, which covers the view-model refresh because both checks include that
            // bit.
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
        // Any other id than the view model's and the handler's returns false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type; null passes and
            // clears the texts on the next pass.
            this.viewModel = (PushHistoryVM) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else if (BR.handler == variableId) {
            C0_2.B(variable);
            this.invalidateClick();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
