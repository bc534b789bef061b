/*
 * Holds the views of a sending-history row by slot number, together with the two variables bound
 * into them: the history item model and the fragment that receives the row's callbacks. The
 * constructor stores each view in the field matching its slot, and a subclass implements the
 * abstract setters that decide how the model and callbacks reach the views. Fields are protected,
 * so only subclasses and package code reach the views, unlike the public handles of the other
 * bindings. It declares no local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM;

import app.ui2.SendingHistoryFragment;

/**
 * Base binding for a sending-history row (item_notification_history_detail): each view is held
 * under its binding slot, mboundView0 to mboundView23.
 */
public abstract class SendingHistoryItemBindingBase extends ViewDataBinding {
    protected final ConstraintLayout mboundView0;
    protected final ImageView mboundView1;
    protected final TextView mboundView2;
    protected final TextView mboundView3;
    protected final TextView mboundView4;
    protected final TextView mboundView5;
    protected final ConstraintLayout mboundView6;
    protected final ImageView mboundView7;
    protected final TextInputLayout mboundView8;
    protected final TextInputEditText mboundView9;
    protected final ConstraintLayout mboundView10;
    protected final ImageView mboundView11;
    protected final TextInputLayout mboundView12;
    protected final TextInputEditText mboundView13;
    protected final TextView mboundView14;
    protected final ConstraintLayout mboundView15;
    protected final ImageView mboundView16;
    protected final TextInputLayout mboundView17;
    protected final TextInputEditText mboundView18;
    protected final ConstraintLayout mboundView19;
    protected final ImageView mboundView20;
    protected final TextInputLayout mboundView21;
    protected final TextInputEditText mboundView22;
    protected final TextView mboundView23;

    /**
     * Null until setSendingHistoryItem is called, since the constructor never sets it; a subclass
     * reading it earlier gets null.
     */
    protected SendingHistoryVM mSendingHistoryItem;
    /**
     * Likewise null until setCallbacks is called, and only a SendingHistoryFragment can be the
     * receiver of the row's events.
     */
    protected SendingHistoryFragment mCallbacks;

    /**
     * The views arrive in an order unrelated to their slot numbers (view0, view23, view1, view2,
     * view20 and so on), so a caller must follow this parameter list exactly; same-typed
     * neighbours such as the TextViews view5, view3 and view4 would still compile if swapped.
     */
    protected SendingHistoryItemBindingBase(Object bindingComponent, View root, ConstraintLayout view0, TextView view23,
            ImageView view1, TextView view2, ImageView view20, TextInputEditText view22, TextInputLayout view21,
            ConstraintLayout view19, ImageView view16, TextInputEditText view18, TextInputLayout view17,
            ConstraintLayout view15, ImageView view7, TextInputEditText view9, TextInputLayout view8,
            ConstraintLayout view6, ImageView view11, TextInputEditText view13, TextInputLayout view12,
            ConstraintLayout view10, TextView view14, TextView view5, TextView view3, TextView view4) {
        super(bindingComponent, root, 0);
        mboundView0 = view0;
        mboundView1 = view1;
        mboundView2 = view2;
        mboundView3 = view3;
        mboundView4 = view4;
        mboundView5 = view5;
        mboundView6 = view6;
        mboundView7 = view7;
        mboundView8 = view8;
        mboundView9 = view9;
        mboundView10 = view10;
        mboundView11 = view11;
        mboundView12 = view12;
        mboundView13 = view13;
        mboundView14 = view14;
        mboundView15 = view15;
        mboundView16 = view16;
        mboundView17 = view17;
        mboundView18 = view18;
        mboundView19 = view19;
        mboundView20 = view20;
        mboundView21 = view21;
        mboundView22 = view22;
        mboundView23 = view23;
    }

    public abstract void setSendingHistoryItem(SendingHistoryVM item);

    public abstract void setCallbacks(SendingHistoryFragment callbacks);
}
