// Stand-ins for obfuscated Firebase Analytics classes: j0_2 the init config (bundle g, origin e),
// E_2/K_2 the Install Referrer service binder proxy (J_2 its
// interface; e its interface token), G_2 the parcel helpers.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class j0_2(@JvmField val g: Bundle?, @JvmField val e: String?)

interface J_2

open class E_2(@JvmField val remote: IBinder, @JvmField val e: String) {
    open fun d(): Parcel = Parcel.obtain().apply { writeInterfaceToken(e) }
    open fun D(data: Parcel, code: Int): Parcel {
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

open class K_2(remote: IBinder) : E_2(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"), J_2

object G_2 {
    @JvmStatic fun c(parcel: Parcel, bundle: Bundle?) {
        if (bundle == null) parcel.writeInt(0) else { parcel.writeInt(1); bundle.writeToParcel(parcel, 0) }
    }

    @JvmStatic fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
