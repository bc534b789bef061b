// Stand-in for a measurement result receiver (IBundleReceiver stub, obfuscated): it takes one
// bundle.
package com.google.android.gms.internal.measurement

import android.os.Bundle

open class b0_2 {
    @JvmField var last: Bundle? = null
    @Throws(android.os.RemoteException::class)
    open fun zza(bundle: Bundle?) { last = bundle }
}
