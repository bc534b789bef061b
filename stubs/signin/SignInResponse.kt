// Stand-in for Play services' sign-in response.
package signin

import com.google.android.gms.common.ConnectionResult
import common.ResolveAccountResponse

class SignInResponse(@JvmField val status: ConnectionResult, @JvmField val resolveResponse: ResolveAccountResponse?)
