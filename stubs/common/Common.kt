// Stand-ins for CameraX and ML Kit internals the merged delegate uses: CameraX's Logger (DebugLog),
// Threads (MainThread) and direct executor; ML Kit's barcode data and source, model type, and
// log-event details.
package common

import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.util.Log
import builders.DetailsBuilder
import java.util.concurrent.Executor

object DebugLog {
    /**
     * Logs at every level; CameraX's Logger skips messages below its minimum level.
     */
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String, error: Throwable?) { Log.w(tag, message, error) }
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) { Log.e(tag, message, error) }
}

object MainThread {
    @JvmStatic fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()
}

object DirectExecutors {
    @JvmStatic fun direct(): Executor = Executor { it.run() }
}

class BarcodeData(
    @JvmField val format: Int, @JvmField val valueType: Int, @JvmField val rawValue: String,
    @JvmField val cornerPoints: Array<Point>?,
)

interface BarcodeSource {
    fun boundingBox(): Rect?
    fun cornerPoints(): Array<Point>?
    fun format(): Int
    fun rawValue(): String
    fun valueType(): Int
}

enum class ModelType { TYPE_THICK, TYPE_THIN }

class EventInfo

class EventDetails(@JvmField val builder: DetailsBuilder)
