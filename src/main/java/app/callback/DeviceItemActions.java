/*
 * Joins both kinds of input: ClickHandler clicks reach onAction through the default onClick, and
 * LongClickHandler presses reach onLongClick.
 */
package app.callback;

import android.view.View;

/**
 * Actions of a device row: a long press on the row and the clicks, by id, of its views.
 */
public interface DeviceItemActions extends ClickListener {
    boolean onLongClick(View view);

    void onAction(int sourceId);

    @Override
    default void onClick(int sourceId) {
        onAction(sourceId);
    }
}
