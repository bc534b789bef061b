/*
 * A RecyclerView adapter that shows one of four view-model kinds, chosen by the constructor's
 * kind, and inflates every row from one layoutId through data binding. onCreateViewHolder inflates
 * a binding, and onBindViewHolder hands it to bindItem, which casts the binding, the item and the
 * listener to the types for that kind. submitList swaps the list and computes a DiffUtil diff
 * through ItemDiffCallback, which is given this adapter alongside both lists; areItemsTheSame
 * holds the per-kind identity rule. listener must hold the handler type matching kind before rows
 * bind.
 */
package app.pager

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.binding.ApplicationItemBinding
import app.binding.DeviceItemBinding
import app.binding.PushItemBinding
import app.diff.ItemDiffCallback
import app.holder.BindingViewHolder

import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import android.view.ViewGroup
import com.torbevio.firebasetester.BR

/**
 * kind 0 means ApplicationVM, 1 DeviceVM, 2 PushVM, and any other value SendingHistoryVM; for
 * kinds 0 to 2, layoutId must inflate to the binding class that bindItem casts to.
 */
class DiffBindingAdapter(
    private val layoutId: Int,
    private val kind: Int
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * For kinds 0 to 2, bindItem casts this to that kind's handler type, so a null or mismatched
     * value throws on bind; other kinds pass it on unchecked.
     */
    var listener: Any? = null
    /**
     * Assigning this directly sends no change notifications; submitList replaces it and notifies.
     */
    var items: List<Any> = ArrayList()

    /**
     * Forwards the batched diff operations to this adapter's notifyItem calls.
     */
    private val callbacks by lazy { AdapterListUpdateCallback(this) }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        bindItem(binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            parent,
            false
        )

        return BindingViewHolder(binding)
    }

    /**
     * Both items must be of the kind's class, or the casts throw. With kind 1, two devices with
     * the same token and platform count as one row even if their other fields differ.
     */
    fun areItemsTheSame(newItem: Any?, oldItem: Any?): Boolean {
        when (kind) {
            0 -> {
                newItem as ApplicationVM
                oldItem as ApplicationVM
                return newItem.id == oldItem.id &&
                        newItem.platform == oldItem.platform
            }
            1 -> {
                newItem as DeviceVM
                oldItem as DeviceVM
                return newItem.token == oldItem.token &&
                        newItem.platform == oldItem.platform
            }
            2 -> {
                newItem as PushVM
                oldItem as PushVM
                return newItem.id == oldItem.id &&
                        newItem.platform == oldItem.platform &&
                        newItem.notificationSystem == oldItem.notificationSystem
            }
            else -> {
                newItem as SendingHistoryVM
                oldItem as SendingHistoryVM
                // A history entry matches on id plus timestamp. Otherwise it matches only when
                // request and response JSON are equal and both non-empty, so two entries with null
                // request JSON never match.
                return if (newItem.id == oldItem.id &&
                    newItem.sendingTimestamp == oldItem.sendingTimestamp) {
                    true
                } else {
                    (newItem.requestJson == oldItem.requestJson &&
                            newItem.requestJson?.isNotEmpty() == true &&
                            newItem.responseJson == oldItem.responseJson &&
                            newItem.responseJson?.isNotEmpty() == true)
                }
            }
        }
    }

    fun bindItem(binding: ViewDataBinding, item: Any) {
        when (kind) {
            0 -> {
                val bindingApplication = binding as ApplicationItemBinding
                val model = item as ApplicationVM

                bindingApplication.setViewModel(model)
                bindingApplication.setHandler(listener as ApplicationHandler)
            }

            1 -> {
                val bindingApplication = binding as DeviceItemBinding
                val model = item as DeviceVM

                bindingApplication.setViewModel(model)
                bindingApplication.setHandler(listener as DeviceAdapterListener)
            }

            2 -> {
                val bindingApplication = binding as PushItemBinding
                val model = item as PushVM

                bindingApplication.setViewModel(model)
                bindingApplication.setHandler(listener as PushHandler)
            }

            else -> {
                // The binding is not cast here, so any layout that declares viewModel and handler
                // variables works for this kind.
                val model = item as SendingHistoryVM

                binding.setVariable(BR.viewModel, model)
                binding.setVariable(BR.handler, listener)
            }
        }
        // Applies the bindings now rather than on the next frame, so the row holds the new data
        // when RecyclerView measures it.
        binding.executePendingBindings()
    }

    fun submitList(newItems: List<Any>) {
        // The old list must be captured before items is replaced.
        val oldItems = this.items
        val diffUtilCallback = ItemDiffCallback(this, newItems, oldItems)

        // toMutableList makes a new list, so later changes to the caller's list do not alter
        // items.
        this.items = newItems.toMutableList()

        // The diff runs on the calling thread.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)

        // Batching merges consecutive operations of the same type. dispatchLastEvent flushes the
        // last pending one, which would otherwise never reach the adapter.
        val updateCallback = BatchingListUpdateCallback(callbacks)
        diffResult.dispatchUpdatesTo(updateCallback)
        updateCallback.dispatchLastEvent()
    }
}
