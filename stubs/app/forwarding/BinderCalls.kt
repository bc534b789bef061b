// Stand-in for the Play services binder-proxy call (BaseProxy transact one-way) a merged remote
// call sends its parcel through; with no service bound here the parcel is only recycled.
package app.forwarding

import android.os.Parcel

fun transactOneway(parcel: Parcel, code: Int) {
    parcel.recycle()
}
