// Stand-in for kotlinx.coroutines' internal removed-node marker of ConcurrentLinkedListNode.
package internals

object Removed
