// Stand-in for Play services' IAccountAccessor.
package common

interface AccountAccessor
