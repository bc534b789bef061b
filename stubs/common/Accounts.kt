// Stand-ins for Play services' IAccountAccessor binder pieces: the stub's version and the proxy
// over a remote binder.
package common

import android.os.IBinder
import android.os.IInterface

object AccountAccessorStub {
    @JvmField var version = 0
}

class AccountAccessorProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String, @JvmField val kind: Int) : AccountAccessor, IInterface {
    override fun asBinder(): IBinder = remote
}

// The account-resolution response (zav).
class ResolveAccountResponse(@JvmField val status: com.google.android.gms.common.ConnectionResult, @JvmField val accountAccessorBinder: IBinder?)
