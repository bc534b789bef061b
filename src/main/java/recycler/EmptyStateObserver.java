/*
 * Calls updateEmptyState on the list after full changes, insertions and removals, the
 * notifications that can change the item count.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevio.firebasetester.view.views.RecyclerViewEmptySupport;

/**
 * Adapter observer of a RecyclerViewEmptySupport: every change of the adapter's items updates
 * which of the list and its empty view is shown.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerViewEmptySupport list;

    public EmptyStateObserver(RecyclerViewEmptySupport list, int kind) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        list.updateEmptyState();
    }

    /**
     * Item changes and moves keep the count, so they are left to the base class's empty handlers.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        list.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        list.updateEmptyState();
    }
}
