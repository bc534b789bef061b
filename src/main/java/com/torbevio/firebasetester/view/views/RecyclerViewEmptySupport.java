/*
 * A RecyclerView that hides itself and shows a separate empty view while its adapter is missing or
 * has no items. setAdapter moves the adapterObserver to the new adapter, and setEmptyView stores
 * the view and applies the current state at once.
 */
package com.torbevio.firebasetester.view.views;

import recycler.EmptyStateObserver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public View emptyView;
    public final EmptyStateObserver adapterObserver = new EmptyStateObserver(this, 1);

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the empty view instead of the list while the adapter has no items.
    public final void updateEmptyState() {
        // A null adapter counts as empty. For example, an adapter with 0 items shows the empty
        // view and sets this list to GONE, while 3 items does the reverse.
        Adapter adapter = getAdapter();

        // Until setEmptyView is called, visibility is left unchanged.
        if (emptyView != null) {
            if (adapter == null || adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter, so only the new one drives this view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        // Called directly because swapping adapters fires no data-change event by itself.
        adapterObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
