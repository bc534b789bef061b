// Stand-in for a measurement log channel (one level of the measurement logger): a message, with a
// cause, or with one or two values.
package shared

import android.util.Log

class LogChannel(private val level: Int) {
    fun log(message: String) { Log.println(level, "FA", message) }
    fun logWithCause(cause: Throwable?, message: String) { Log.println(level, "FA", "$message: $cause") }
    fun logValue(value: Any?, message: String) { Log.println(level, "FA", "$message: $value") }
    fun logValues(message: String, first: Any?, second: Any?) { Log.println(level, "FA", "$message: $first, $second") }
}
