/*
 * Listens for ViewPager page changes on a TabsFragment and compares the selected page's id with
 * the TOKENS tab position. The selected position indexes the owner's tabs list, and the scroll
 * callbacks do nothing.
 */
package app.ui2;

import app.error.TabType;
import app.pager.Page;

import androidx.viewpager.widget.ViewPager;

import kotlin.collections.CollectionsKt;

public final class TokenTabListener implements ViewPager.OnPageChangeListener {

    public final TabsFragment owner;

    public TokenTabListener(TabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // getOrNull gives null for a position outside the tabs list, such as position 5 with three
        // tabs, instead of throwing.
        Page page = (Page) CollectionsKt.getOrNull(this.owner.tabs, position);

        Integer pageTabId;
        if (page != null) {
            pageTabId = page.getId();
        } else {
            pageTabId = null;
        }

        TabType tabType = TabType.TOKENS;
        int tokensId = tabType.getPosition();

        // A null id from a missing page is handled the same way as a page whose id differs from
        // the TOKENS position.
        if (pageTabId == null || pageTabId != tokensId) {
            int sendingHistoryId = TabType.SENDING_HISTORY.getPosition();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
