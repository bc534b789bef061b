// Stand-in for the default holder the merged handler starts with.
package defaults

class DefaultHolder {
    @JvmField var value: Any? = null
}
