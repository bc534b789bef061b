// Stand-in for ML Kit's BarcodeScanning.getClient (ML Kit is not a dependency here).
package app.tasks2

import com.google.mlkit.vision.barcode.internal.zzh

object BarcodeClients {
    @JvmStatic fun getClient(options: Any?): zzh = zzh(options)
}
