// Stand-in for Play services' GoogleApiManager connection callbacks as sign-in completes them.
package shared

import com.google.android.gms.common.ConnectionResult
import common.AccountAccessor

open class ApiConnectionCallbacks(@JvmField val client: Any?) {
    @JvmField var accountAccessor: AccountAccessor? = null
    @JvmField var scopes: Set<*>? = null
    @JvmField var connected = false
    @JvmField var failure: ConnectionResult? = null
    open fun onSignInFailed(result: ConnectionResult) { failure = result }
}
