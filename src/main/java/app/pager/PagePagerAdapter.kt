/*
 * A ViewPager adapter whose pages are fragments built by the factory from each page's id.
 * startUpdate checks the container id. instantiateItem and destroyItem queue add, attach and
 * detach operations on one lazily opened currentTransaction, and finishUpdate commits it at once
 * and clears it. setPrimaryItem keeps the options menu visible only on the current fragment.
 * Fragments are tagged by container id and page id, so a detached page's fragment is found and
 * reattached.
 */
package app.pager

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui2.TabFactory
import androidx.viewpager.widget.PagerAdapter

class PagePagerAdapter(val factory: TabFactory<in Any>, val pages: MutableList<Page>, val fragmentManager: FragmentManager): PagerAdapter() {
    /**
     * Maps each position to its fragment; entries are added in instantiateItem and removed in
     * destroyItem.
     */
    private val fragments = SparseArray<Any>()

    private var currentFragment: Fragment? = null
    var currentTransaction: FragmentTransaction? = null
    /**
     * Set while commitNowAllowingStateLoss runs, so a nested finishUpdate skips committing; the
     * finally block resets it even if the commit throws.
     */
    var inTransaction = false

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? = pages[position].title

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Fragment).view === view

    /** A page's fragment is found again by its tag after a detach, else made by the factory. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        // With container id 7 and page id 3, the tag is "android:switcher:7:3". It uses the page
        // id, not the position, so a page keeps its fragment when pages move.
        val tag = "android:switcher:${container.id}:${pages[position].id}"
        var item = fragmentManager.findFragmentByTag(tag)
        if (item != null) {
            currentTransaction!!.attach(item)
        } else {
            item = factory.create(pages[position].id)
            currentTransaction!!.add(container.id, item, tag)
        }
        // New pages start with their menu hidden; setPrimaryItem turns it on for the current one.
        if (item != currentFragment) {
            item.setMenuVisibility(false)
        }
        fragments.put(position, item)
        return item
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (item != currentFragment) {
            currentFragment?.setMenuVisibility(false)
            (item as Fragment).setMenuVisibility(true)
            currentFragment = item
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        val item = page as Fragment
        fragments.remove(position)
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        // isAdded is checked first because parentFragmentManager throws for a fragment not
        // attached to a manager.
        val attachedManager = if (item.isAdded) item.parentFragmentManager else null
        if (attachedManager != null && attachedManager !== fragmentManager) {
            throw IllegalStateException(
                "Cannot detach Fragment attached to a different FragmentManager. Fragment " +
                        item.toString() + " is already attached to a FragmentManager."
            )
        }
        // 6: detach operation
        currentTransaction!!.detach(item)
        // Clearing this makes the next setPrimaryItem treat any fragment as a change.
        if (item == currentFragment) {
            currentFragment = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            if (!inTransaction) {
                try {
                    inTransaction = true
                    // Run the pending transaction right away, allowing state loss; this throws
                    // "This transaction is already being added to the back stack" if it was.
                    currentTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    inTransaction = false
                }
            }
            // Cleared even when the commit was skipped, so the next update opens a fresh
            // transaction.
            currentTransaction = null
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // -1 equals View.NO_ID. The id is needed because it forms the fragment tags and is the
        // target of add.
        if (container.id == -1) {
            throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
        }
    }
}
