// Stand-in for Guava's MoreObjects.ToStringHelper value holder chain.
package tostring

class ToStringNode {
    @JvmField var entry: Any? = null
    @JvmField var next: Any? = null
    override fun toString(): String = "{" + (entry ?: "") + (next?.let { ", $it" } ?: "") + "}"
}
