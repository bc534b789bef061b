// Stand-in for a merged library callback/node (kind picks its role) with two slots; as a callback
// it records a failure.
package dispatch

open class MultipurposeCallback(@JvmField val kind: Int) {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var failure: Throwable? = null
    open fun onFailure(t: Throwable?) { failure = t }
}
