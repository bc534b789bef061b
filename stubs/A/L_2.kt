// Stand-in for a minified library class: L_2 is the measurement logger, whose zzj() gives
// its log channels (m error, g/h/f and j/k/i the Google/plain/LTV pairs, n info, l debug).
package A

import android.util.Log

open class L_2 {
    private val channels = Channels()

    fun zzj(): Channels = channels

    class Channels {
        @JvmField val m = Channel(Log.ERROR)
        @JvmField val g = Channel(Log.WARN)
        @JvmField val h = Channel(Log.WARN)
        @JvmField val f = Channel(Log.WARN)
        @JvmField val j = Channel(Log.INFO)
        @JvmField val k = Channel(Log.INFO)
        @JvmField val i = Channel(Log.INFO)
        @JvmField val n = Channel(Log.INFO)
        @JvmField val l = Channel(Log.DEBUG)
    }

    class Channel(private val priority: Int) {
        fun b(value: Any?, name: String) { Log.println(priority, "Measurement", "$name: $value") }
        fun c(name: String) { Log.println(priority, "Measurement", name) }
        fun d(name: String, first: Any?, second: Any?) { Log.println(priority, "Measurement", "$name: $first, $second") }
        fun e(name: String, first: Any?, second: Any?, third: Any?) { Log.println(priority, "Measurement", "$name: $first, $second, $third") }
    }
}
