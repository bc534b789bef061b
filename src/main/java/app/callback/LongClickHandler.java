/*
 * Forwards a long press, with its View, to DeviceItemActions.onLongClick and returns its answer,
 * which tells Android whether the press was consumed.
 */
package app.callback;

import android.view.View;

/**
 * View long-click listener that hands the press to a device row binding.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    private final DeviceItemActions listener;

    public LongClickHandler(DeviceItemActions listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(view);
    }
}
