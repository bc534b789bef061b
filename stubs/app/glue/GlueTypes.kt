// Stand-ins for types the merged delegate names in its own package: a component registration
// entry with its value (ComponentEntry), the telemetry payload it parcels (ParcelPayload), and the
// context source for the package-name provider (InstanceSource = javax.inject.Provider).
package app.glue

import android.os.Parcel
import android.os.Parcelable

class ComponentEntry(@JvmField val value: Any?)

open class ParcelPayload : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

typealias InstanceSource = javax.inject.Provider<*>
