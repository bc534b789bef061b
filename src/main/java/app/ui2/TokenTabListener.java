package app.ui2;

import app.error.TabType;
import app.pager.Page;

import kotlin.collections.CollectionsKt;

import tabs.TabChangeListener;

public final class TokenTabListener implements TabChangeListener {

    public final TabsFragment owner;

    public TokenTabListener(TabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        // getOrNull returns null for an out-of-range position, so page, and then pageTabId, may be
        // null.
        Page page = (Page) CollectionsKt.getOrNull(this.owner.tabs, position);

        Integer pageTabId;
        if (page != null) {
            pageTabId = page.id;
        } else {
            pageTabId = null;
        }

        TabType tabType = TabType.TOKENS;
        int tokensId = tabType.id;

        // The null check must come first, because comparing pageTabId with an int unboxes it.
        if (pageTabId == null || pageTabId != tokensId) {
            int sendingHistoryId = TabType.SENDING_HISTORY.id;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onTabScrolled(int position, float positionOffset) {
    }
}
