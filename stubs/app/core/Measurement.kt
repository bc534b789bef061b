// Stand-in for the measurement library's logger (`warning` is its warning channel) and its text helper
// that tells whether a string is a plain decimal number, as BasePresenter's merged evaluator calls them.
package app.core

import android.util.Log

class FilterLogger {
    val warning = Channel()

    class Channel {
        fun log(value: Any?, message: String) {
            Log.w("Measurement", "$message: $value")
        }
    }
}

object DecimalStrings {
    @JvmStatic
    fun isDecimal(value: String?): Boolean = value != null && value.matches(Regex("^(-)?(\\d+(\\.\\d*)?|\\.\\d+)$"))
}
