// Stand-in for Play services' GoogleApiManager connection-result runnable state: manager and key
// of the connection, the client, its account accessor and scopes.
package connect

open class ConnectionSession(@JvmField val manager: Any?, @JvmField val key: Any?, @JvmField val client: Any?) {
    @JvmField var ready = false
    @JvmField var accessor: Any? = null
    @JvmField var scopes: Set<*> = emptySet<Any>()
}
