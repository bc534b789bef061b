// Stand-ins for obfuscated Firebase Analytics classes: InitConfig the init config (bundle, origin),
// BinderProxy/InstallReferrerServiceProxy the Install Referrer service binder proxy
// (InstallReferrerService its interface; descriptor its interface token), ParcelHelpers the parcel helpers.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class InitConfig(@JvmField val bundle: Bundle?, @JvmField val origin: String?)

interface InstallReferrerService

open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String) {
    open fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }
    open fun transact(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
        }
        return reply
    }
}

open class InstallReferrerServiceProxy(remote: IBinder) : BinderProxy(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"), InstallReferrerService

object ParcelHelpers {
    @JvmStatic fun writeBundle(parcel: Parcel, bundle: Bundle?) {
        if (bundle == null) parcel.writeInt(0) else { parcel.writeInt(1); bundle.writeToParcel(parcel, 0) }
    }

    @JvmStatic fun readNullable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
