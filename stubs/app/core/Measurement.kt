// Stand-in for the measurement library's logger (`i` is its warning channel) and its text helper
// that tells whether a string is a plain decimal number, as BasePresenter's merged evaluator calls them.
package app.core

import android.util.Log

class I_2 {
    val i = Channel()

    class Channel {
        fun b(value: Any?, message: String) {
            Log.w("Measurement", "$message: $value")
        }
    }
}

object K_2 {
    @JvmStatic
    fun f0(value: String?): Boolean = value != null && value.matches(Regex("^(-)?(\\d+(\\.\\d*)?|\\.\\d+)$"))
}
