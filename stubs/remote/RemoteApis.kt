// Stand-ins for a Play services API, its request (a parcelable), its service proxy (token descriptor, a
// binder proxy), and the binder callback completing a task source.
package remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class RemoteApi

open class RemoteRequest : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

open class RemoteService(remote: IBinder, descriptor: String) : com.google.android.gms.internal.measurement.BinderProxy(remote, descriptor)

class ResultCallbackStub(@JvmField val source: Any?, @JvmField val kind: Int) : Binder()
