/*
 * Adapts a View click to ClickListener, passing the fixed sourceId instead of the View, so one
 * listener can tell many views apart by id.
 */
package app.callback;

import android.view.View;

/**
 * View click listener that hands the click to a binding with the id it was made with.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }
}
