// Stand-in for Play services' parcel writer helpers (zzc): a nullable parcelable or binder.
package parcels

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    @JvmStatic fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}
