// Points ConnectResult at Play services' ConnectionResult.
package status

typealias ConnectResult = com.google.android.gms.common.ConnectionResult
