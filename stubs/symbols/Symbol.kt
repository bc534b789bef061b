// Stand-in for kotlinx.coroutines' internal Symbol (same marker as markers.Marker).
package symbols

typealias Symbol = markers.Marker
