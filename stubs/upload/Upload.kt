// Stand-ins for Play services' telemetry upload: the API, the request (a parcelable), the client
// and its service (interface token descriptor, transactOneway() sends a parcel), and the binder callback completing a
// task source.
package upload

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable

class UploadApi

open class UploadRequest : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

open class UploadService(@JvmField val descriptor: String) {
    /**
     * Only recycles the parcel; Play services' proxy first sends it as a one-way transaction.
     */
    open fun transactOneway(parcel: Parcel, code: Int) { parcel.recycle() }
}

open class UploadClientImpl(private val service: UploadService) {
    fun service(): Any = service
}

class TaskResultCallback(@JvmField val source: Any?, @JvmField val kind: Int) : Binder()
