// Stand-in for ML Kit's holder of the zoom-suggestion callback under the name the code uses: it
// hands the app's callback (the scanner screen's listener) to the auto-zoom task.
package mlkitzoom

import app.ui.MlKitQrCodeListener

class ScannerHolder(@JvmField val callback: MlKitQrCodeListener)
