// Stand-ins for types the merged delegate names in its own package: a component registration
// entry with its value (ComponentEntry) and the telemetry payload it parcels (ParcelPayload).
package app.glue

import android.os.Parcel
import android.os.Parcelable

class ComponentEntry(@JvmField val value: Any?)

open class ParcelPayload : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
