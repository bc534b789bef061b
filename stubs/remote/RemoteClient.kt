// Stand-in for Play services' BaseGmsClient as GoogleApiManager drives it: whether it needs an
// account, its scopes, getting the remote service, and disconnecting.
package remote

import common.AccountAccessor

open class RemoteClient {
    @JvmField var disconnectReason: String? = null
    open fun requiresAccount(): Boolean = false
    open fun getScopes(): Set<*> = emptySet<Any>()
    open fun getRemoteService(accessor: AccountAccessor?, scopes: Set<*>) {}
    open fun disconnect(reason: String) { disconnectReason = reason }
}
