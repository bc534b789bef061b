// Stand-in for Play services' GoogleApiManager client wrapper asking for its remote service.
package api

import common.AccountAccessor

open class RemoteApiClient {
    @JvmField var requested: Set<*>? = null
    /**
     * Only records the scopes; no remote service is bound or asked for.
     */
    open fun requestService(accessor: AccountAccessor?, scopes: Set<*>) { requested = scopes }
}
