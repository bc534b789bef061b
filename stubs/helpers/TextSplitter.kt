// Stand-in for Guava's Splitter strategy that the merged class's matchIterator takes.
package helpers

class TextSplitter
