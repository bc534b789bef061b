// Stand-in for Play services' sign-in coordinator (zact): its callbacks, scopes and sign-in client.
package apiclient

import shared.ApiConnectionCallbacks

open class SignInClient {
    @JvmField var connected = true
    /**
     * Only clears the flag; the real client also unbinds its service.
     */
    open fun disconnect() { connected = false }
}

open class SignInCoordinator(@JvmField val callbacks: ApiConnectionCallbacks, @JvmField val scopes: Set<*>?) {
    @JvmField val signInClient = SignInClient()
}
