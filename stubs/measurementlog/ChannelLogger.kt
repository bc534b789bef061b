// Stand-in for a minified library class: ChannelLogger is the measurement logger, whose channels()
// gives its log channels (error; the Google/plain/LTV trios for warnings and debug; info; verbose).
package measurementlog

import android.util.Log

open class ChannelLogger {
    private val channels = Channels()

    fun channels(): Channels = channels

    class Channels {
        @JvmField val error = Channel(Log.ERROR)
        @JvmField val googleWarning = Channel(Log.WARN)
        @JvmField val warning = Channel(Log.WARN)
        @JvmField val ltvWarning = Channel(Log.WARN)
        @JvmField val googleDebug = Channel(Log.INFO)
        @JvmField val debug = Channel(Log.INFO)
        @JvmField val ltvDebug = Channel(Log.INFO)
        @JvmField val info = Channel(Log.INFO)
        @JvmField val verbose = Channel(Log.DEBUG)
    }

    class Channel(private val priority: Int) {
        /**
         * Prints on every call under a fixed tag, whereas the real logger first checks
         * Log.isLoggable for its tag and level.
         */
        fun logValue(value: Any?, name: String) { Log.println(priority, "Measurement", "$name: $value") }
        fun log(name: String) { Log.println(priority, "Measurement", name) }
        fun logValues(name: String, first: Any?, second: Any?) { Log.println(priority, "Measurement", "$name: $first, $second") }
        fun logValues(name: String, first: Any?, second: Any?, third: Any?) { Log.println(priority, "Measurement", "$name: $first, $second, $third") }
    }
}
