package app.pager

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.binding.ApplicationItemBinding
import app.binding.DeviceItemBinding
import app.binding.PushItemBinding
import app.binding.SurfaceRequestCompleter
import app.diff.CallbacksFactory
import app.diff.PropertyStore
import app.dispatch.MultiTypeHandler
import app.holder.BindingViewHolder
import app.ui2.SendingHistoryFragment

import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.torbevio.firebasetester.models.viewmodel.SendingHistoryVM

import recycler.BatchingListUpdateCallback
import recycler.DiffResult
import recycler.ItemViewHolder
import recycler.ListUpdater
import recycler.PostponedUpdate
import recycler.Range
import recycler.Run
import recycler.RunComparator
import recycler.Snake

import java.util.ArrayDeque

/**
 * kind picks both the row model and the handler type: 0 ApplicationVM, 1 DeviceVM, 2 PushVM, any
 * other value SendingHistoryVM.
 */
class DiffBindingAdapter(
    private val layoutId: Int,
    private val kind: Int
) : ListUpdater() {

    var listener: Any? = null
    /**
     * submitList replaces this with a copy, so later changes to the list passed in do not reach
     * the adapter.
     */
    var items: List<Any> = ArrayList()

    private val callbacks by lazy(CallbacksFactory(this, 5))

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        val item = items[position]

        bindItem(binding, item)
    }

    override fun onCreateViewHolder(parent: RecyclerView): ItemViewHolder {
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
     * Arguments are new item first, old item second. A kind that does not match the item types
     * throws ClassCastException.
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
                // Two history entries match on equal id and timestamp. Failing that, they match
                // only when request and response JSON are equal and non-empty, so null or empty
                // JSON never matches on this branch.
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

    /**
     * listener must already hold the handler type for kind; a null or differently typed listener
     * makes the cast throw.
     */
    fun bindItem(binding: ViewDataBinding, item: Any) {
        when (kind) {
            0 -> {
                val bindingApplication = binding as ApplicationItemBinding
                val model = item as ApplicationVM

                bindingApplication.viewModel = model
                bindingApplication.handler = listener as ApplicationHandler
            }

            1 -> {
                val bindingApplication = binding as DeviceItemBinding
                val model = item as DeviceVM

                bindingApplication.viewModel = model
                bindingApplication.handler = listener as DeviceAdapterListener
            }

            2 -> {
                val bindingApplication = binding as PushItemBinding
                val model = item as PushVM

                bindingApplication.viewModel = model
                bindingApplication.handler = listener as PushHandler
            }

            else -> {
                val bindingApplication = binding as SurfaceRequestCompleter
                val model = item as SendingHistoryVM

                bindingApplication.viewModel = model
                bindingApplication.handler = listener as SendingHistoryFragment
            }
        }
        // Applies the new values now, so the row is current before it is laid out.
        binding.executePendingBindings()
    }

    fun submitList(newItems: List<Any>) {
        val oldItems = this.items
        // oldItems is taken before items is reassigned; the diff compares against the previous
        // list.
        val diffUtilCallback = PropertyStore(this, newItems, oldItems)

        this.items = newItems.toMutableList()

        val oldSize = oldItems.size
        val newSize = newItems.size

        val mSnakes = ArrayList<Run>()
        val stack = ArrayList<Range>()

        stack.add(Range().apply {
            oldStart = 0
            oldEnd = oldSize
            newStart = 0
            newEnd = newSize
        })

        // Odd-sized diagonal table with room for k ± 1. Example: old 3, new 4 gives (3 + 4 + 1) /
        // 2 * 2 + 1 = 9, kOffset 4, diagonals -4..4.
        val max = (oldSize + newSize + 1) / 2 * 2 + 1
        val mForward = IntArray(max)
        val kOffset = max / 2
        val mBackward = IntArray(max)
        val mRangePool = ArrayList<Range>()

        while (!stack.isEmpty()) {
            // Ranges are taken last in, first out; each split pushes left then right, so the right
            // half is processed first.
            val range = stack.removeAt(stack.size - 1)
            // Myers middle snake of this range, searched from both ends at once
            var snake: Snake? = null
            // A range empty on either side gets no snake; its items stay unmatched and fall to the
            // removal and insertion walk below.
            if (range.oldLength() >= 1 && range.newLength() >= 1) {
                // Example: 3 old and 4 new items give at most 4 rounds.
                val maxD = (range.newLength() + range.oldLength() + 1) / 2
                mForward[1 + kOffset] = range.oldStart
                mBackward[1 + kOffset] = range.oldEnd
                search@ for (d in 0 until maxD) {
                    val adapter = diffUtilCallback.adapter as DiffBindingAdapter
                    val newList = diffUtilCallback.newList as List<*>
                    val oldList = diffUtilCallback.oldList as List<*>

                    // With an odd length difference the two searches can meet only after a forward
                    // step; with an even one, only after a backward step.
                    val useForward = Math.abs(range.oldLength() - range.newLength()) % 2 == 1
                    val delta = range.oldLength() - range.newLength()
                    var k = -d
                    while (k <= d) {
                        val startX: Int
                        var x: Int
                        // Extend from the neighbour diagonal that reached further: from k - 1 by
                        // taking one old item, from k + 1 by taking one new item.
                        if (k != -d && (k == d || mForward[k + 1 + kOffset] <= mForward[k - 1 + kOffset])) {
                            startX = mForward[k - 1 + kOffset]
                            x = startX + 1
                        } else {
                            startX = mForward[k + 1 + kOffset]
                            x = startX
                        }
                        // On diagonal k, (x - oldStart) - (y - newStart) = k. Example: oldStart 2,
                        // newStart 0, k 1, x 4 gives y 1.
                        var y = x - range.oldStart + range.newStart - k
                        // After a step along y the step began one row earlier.
                        val startY = if (d != 0 && x == startX) y - 1 else y
                        while (x < range.oldEnd && y < range.newEnd &&
                            adapter.areItemsTheSame(newList[y], oldList[x])
                        ) {
                            ++x
                            ++y
                        }
                        mForward[k + kOffset] = x
                        val backwardK = delta - k
                        // The forward path reached or passed the backward path on the same
                        // diagonal, so this snake is the middle snake.
                        if (useForward && backwardK >= -d + 1 && backwardK <= d - 1 &&
                            mBackward[backwardK + kOffset] <= x
                        ) {
                            snake = Snake()
                            snake.startX = startX
                            snake.startY = startY
                            snake.endX = x
                            snake.endY = y
                            snake.reversed = false
                            break@search
                        }
                        k += 2
                    }

                    val useBackward = (range.oldLength() - range.newLength()) % 2 == 0
                    k = -d
                    while (k <= d) {
                        val startX: Int
                        var x: Int
                        if (k != -d && (k == d || mBackward[k + 1 + kOffset] >= mBackward[k - 1 + kOffset])) {
                            startX = mBackward[k - 1 + kOffset]
                            x = startX - 1
                        } else {
                            startX = mBackward[k + 1 + kOffset]
                            x = startX
                        }
                        var y = range.newEnd - (range.oldEnd - x - k)
                        val startY = if (d != 0 && x == startX) y + 1 else y
                        while (x > range.oldStart && y > range.newStart &&
                            adapter.areItemsTheSame(newList[y - 1], oldList[x - 1])
                        ) {
                            --x
                            --y
                        }
                        mBackward[k + kOffset] = x
                        if (useBackward) {
                            val forwardK = delta - k
                            // Mirror of the forward check: the backward path reached or passed the
                            // forward one.
                            if (forwardK >= -d && forwardK <= d && mForward[forwardK + kOffset] >= x) {
                                snake = Snake()
                                snake.startX = x
                                snake.startY = y
                                snake.endX = startX
                                snake.endY = startY
                                snake.reversed = true
                                break@search
                            }
                        }
                        k += 2
                    }
                }
            }

            if (snake != null) {
                if (snake.length() > 0) {
                    val ySize = snake.endY - snake.startY
                    val xSize = snake.endX - snake.startX
                    // Unequal extents mean the snake includes one insert or remove step. Forward
                    // snakes start with it, so the run skips it; reversed snakes end with it, so
                    // the start stays. Example: start (2, 3), end (4, 6), forward: ySize 3 > xSize
                    // 2, so the run starts at (2, 4).
                    val status = if (ySize != xSize) {
                        if (snake.reversed) {
                            Run(
                                snake.startX,
                                snake.startY,
                                snake.length()
                            )
                        } else if (ySize > xSize) {
                            Run(
                                snake.startX,
                                snake.startY + 1,
                                snake.length()
                            )
                        } else {
                            Run(
                                snake.startX + 1,
                                snake.startY,
                                snake.length()
                            )
                        }
                    } else {
                        Run(
                            snake.startX,
                            snake.startY,
                            xSize
                        )
                    }
                    mSnakes.add(status)
                }

                // Reuses ranges dropped at the else branch to avoid allocating per split.
                val left: Range = if (mRangePool.isEmpty()) {
                    Range()
                } else {
                    mRangePool.removeAt(mRangePool.size - 1)
                }

                left.oldStart = range.oldStart
                left.newStart = range.newStart
                left.oldEnd = snake.startX
                left.newEnd = snake.startY
                stack.add(left)

                // The popped range is reused as the right half; it spans from the snake end to the
                // range end.
                val right: Range = range
                right.oldEnd = range.oldEnd
                right.newEnd = range.newEnd
                right.oldStart = snake.endX
                right.newStart = snake.endY
                stack.add(right)
            } else {
                mRangePool.add(range)
            }
        }

        // The walk below reads runs from the last index backwards and relies on this order.
        mSnakes.sortWith(RunComparator.comparator)
        val diffResult = DiffResult(diffUtilCallback, mSnakes, mForward, mBackward)

        val listCallback = MultiTypeHandler(this, 10)

        val updateCallback = (listCallback as Any) as? BatchingListUpdateCallback
            ?: BatchingListUpdateCallback(listCallback)

        // Walk the runs from the end, emitting removals, insertions and moves between them
        val postponedUpdates = ArrayDeque<PostponedUpdate>()
        var runIndex = mSnakes.size - 1
        // Size of the list as the receiver sees it after the events sent so far.
        var currentListSize = diffResult.oldSize
        var posNew = diffResult.newSize
        var posOld = currentListSize

        while (runIndex >= 0) {
            val snake = mSnakes[runIndex]
            val size = snake.size
            val endX = snake.x + size
            val endY = snake.y + size

            while (posOld > endX) {
                --posOld
                val status = diffResult.oldFlags[posOld]
                // Bits 0xc mark one side of a move, bit 4 adds a change, and the bits above 4 hold
                // the key passed to findPostponed.
                if ((status and 0xc) != 0) {
                    val postponed = DiffResult.findPostponed(postponedUpdates, status shr 4, false)
                    if (postponed != null) {
                        val updatedNewPos = currentListSize - postponed.currentPos - 1
                        updateCallback.onMoved(posOld, updatedNewPos)
                        if ((status and 4) != 0) {
                            updateCallback.onChanged(updatedNewPos, 1, null)
                        }
                    } else {
                        // First side of a move seen. Its position is stored counted from the end,
                        // so later edits at lower indices do not shift it; currentListSize -
                        // currentPos - 1 converts it back.
                        postponedUpdates.add(
                            PostponedUpdate(posOld, currentListSize - posOld - 1, true)
                        )
                    }
                } else {
                    // Items past the run with no move flag are removals.
                    updateCallback.onRemoved(posOld, 1)
                    --currentListSize
                }
            }

            while (posNew > endY) {
                --posNew
                val status = diffResult.newFlags[posNew]
                if ((status and 0xc) != 0) {
                    val postponed = DiffResult.findPostponed(postponedUpdates, status shr 4, true)
                    if (postponed == null) {
                        postponedUpdates.add(
                            PostponedUpdate(posNew, currentListSize - posOld, false)
                        )
                        continue
                    }
                    // The old side was seen earlier; the item moves from its recorded place to
                    // posOld.
                    updateCallback.onMoved(currentListSize - postponed.currentPos - 1, posOld)
                    if ((status and 4) != 0) {
                        updateCallback.onChanged(posOld, 1, null)
                    }
                    continue
                }
                // Each insertion goes in at posOld, pushing earlier-inserted items right, so the
                // new items end up in order.
                updateCallback.onInserted(posOld, 1)
                ++currentListSize
            }

            posOld = snake.x
            var pos = posOld
            for (i in 0 until size) {
                // Inside a matched run, a low-nibble flag of 2 sends a change without a move.
                if ((diffResult.oldFlags[pos] and 0xf) == 2) {
                    updateCallback.onChanged(pos, 1, null)
                }
                ++pos
            }

            --runIndex
            // The next run's trailing gaps start where this run began.
            posNew = snake.y
        }

        updateCallback.dispatchLastEvent()
    }
}
