/*
 * Compares an old list and a new list for DiffUtil through the adapter.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.pager.DiffBindingAdapter

/**
 * The diff callback of [DiffBindingAdapter.submitList]: rows are the same item by the adapter's
 * rule for its kind, and unchanged when the two models are equal.
 */
class ItemDiffCallback(
    val adapter: DiffBindingAdapter,
    val newList: List<Any>,
    val oldList: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * The adapter takes the new item first and the old item second, the reverse of this method's
     * own order.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.areItemsTheSame(newList[newItemPosition], oldList[oldItemPosition])

    /**
     * Uses equals, so models need value equality; with identity equality, every matched row would
     * be redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition] == oldList[oldItemPosition]
}
