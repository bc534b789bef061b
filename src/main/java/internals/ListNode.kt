/*
 * Keeps nodes linked both ways. Their next and prev fields change only through atomic field
 * updaters, so several threads can unlink nodes at once. A subclass marks a node as deleted
 * through isRemoved. remove then joins the nearest live neighbours on each side and retries while
 * they keep changing.
 */
package internals

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ListNode(prev: ListNode?) {

    abstract val isRemoved: Boolean

    // Accessed by name through nextUpdater
    @Volatile
    private var _next: Any? = null

    // Accessed by name through prevUpdater
    @Volatile
    private var _prev: Any? = prev

    fun next(): ListNode? {
        // A next holding the Removed marker reads as null, the same as the end of the chain.
        val n = _next
        if (n === Removed) return null
        return n as ListNode?
    }

    fun clearPrev() {
        // lazySet is an ordered write that other threads may see later.
        prevUpdater.lazySet(this, null)
    }

    // Unlinks this node by joining the nearest live neighbours on both sides
    fun remove() {
        // A node with no live next is the last node or is already gone, so there is nothing to
        // join.
        if (next() == null) return
        outer@ while (true) {
            var prev = prevUpdater.get(this) as ListNode?
            while (prev != null && prev.isRemoved) prev = prevUpdater.get(prev) as ListNode?
            var nextNode = next()!!
            while (nextNode.isRemoved) nextNode = nextNode.next() ?: break
            while (true) {
                val oldPrev = prevUpdater.get(nextNode)
                // A successor without a prev keeps none.
                val newPrev = if (oldPrev as ListNode? == null) null else prev
                do {
                    if (prevUpdater.compareAndSet(nextNode, oldPrev, newPrev)) {
                        if (prev != null) nextUpdater.set(prev, nextNode)
                        // If either neighbour was removed meanwhile, the join may skip too little,
                        // so it starts over.
                        if (nextNode.isRemoved && nextNode.next() != null || prev != null && prev.isRemoved) continue@outer
                        return
                    }
                } while (prevUpdater.get(nextNode) === oldPrev)
            }
        }
    }

    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next")

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev")
    }
}
