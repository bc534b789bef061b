// Stand-ins for ML Kit's barcode scanner internals: the ref-counted scanner client with its
// engine, options and event logger, and the mapper of its options for logging.
package barcode

import app.tasks2.EventLogger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

open class ScannerEngine {
    @JvmField var released = false
    open fun release() { released = true }
}

open class BarcodeScannerClient(@JvmField val options: Any?, @JvmField val eventLogger: EventLogger) {
    @JvmField val refCount = AtomicInteger()
    @JvmField val engine = ScannerEngine()
    @JvmField var useThickModel = false
    @JvmField val loaded = AtomicBoolean()

    companion object {
        @JvmField var wasReleased = false
    }
}

object BarcodeOptionsMapper {
    @JvmStatic fun convert(options: Any?): Any? = options
}
