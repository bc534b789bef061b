// Stand-in for Play services' GmsClient: the remote service interface it is bound to.
package gmsclient

open class ServiceClient {
    @JvmField var service: Any? = null
    /**
     * Returns the field even when unbound, where GmsClient's getService throws.
     */
    open fun getService(): Any? = service
}
