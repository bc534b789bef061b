package app.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui2.TabFactory
import viewpager.BasePagerAdapter

/**
 * Fragments are cached by position; destroyItem drops the entry and queues a detach.
 */
class PagePagerAdapter(val factory: TabFactory<in Any>, val pages: MutableList<Page>, val fragmentManager: FragmentManager): BasePagerAdapter() {
    private val fragments = SparseArray<Any>()

    private var currentFragment: Fragment? = null
    var currentTransaction: BackStackRecord? = null
    var inTransaction = false

    override fun destroyItem(container: ViewGroup, position: Int, item: Fragment) {
        fragments.remove(position)
        // One transaction is opened lazily and collects every detach until finishUpdate runs it.
        if (currentTransaction == null) {
            currentTransaction = BackStackRecord(fragmentManager)
        }
        val attachedManager = item.mFragmentManager
        // A fragment held by another FragmentManager cannot be detached through this one.
        if (attachedManager != null && attachedManager !== currentTransaction!!.mManager) {
            throw IllegalStateException(
                "Cannot detach Fragment attached to a different FragmentManager. Fragment " +
                        item.toString() + " is already attached to a FragmentManager."
            )
        }
        // 6: detach operation
        currentTransaction!!.addOp(FragmentTransaction.Op(6, item))
        // The current fragment must not point at a detached fragment.
        if (item == currentFragment) {
            currentFragment = null
        }
    }

    override fun finishUpdate() {
        if (currentTransaction != null) {
            // inTransaction stops a nested finishUpdate from running the same transaction again.
            if (!inTransaction) {
                try {
                    inTransaction = true
                    if (currentTransaction!!.mAddToBackStack) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    // Run the pending transaction right away, allowing state loss
                    currentTransaction!!.mManager.execSingleAction(currentTransaction!!, true)
                } finally {
                    // Reset in finally so a throwing execution does not leave the flag stuck.
                    inTransaction = false
                }
            }
            // Cleared on both paths so the next update opens a fresh transaction.
            currentTransaction = null
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // -1 means the container has no view id.
        if (container.id == -1) {
            throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
        }
    }
}
