// Stand-in for Guava's Splitter iterator; this one yields no pieces.
package text

import helpers.TextSplitter

class SplitIterator(owner: Any, splitter: TextSplitter?, sequence: CharSequence?) : Iterator<Any?> {
    override fun hasNext(): Boolean = false

    override fun next(): Any? = throw NoSuchElementException()
}
