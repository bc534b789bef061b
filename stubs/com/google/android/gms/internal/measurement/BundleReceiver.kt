// Stand-in for a measurement result receiver (an IBundleReceiver stub): it takes one
// bundle.
package com.google.android.gms.internal.measurement

import android.os.Bundle

open class BundleReceiver {
    @JvmField var last: Bundle? = null
    @Throws(android.os.RemoteException::class)
    open fun receive(bundle: Bundle?) { last = bundle }
}
