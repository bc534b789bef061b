// Stand-in for the precondition helpers the library copies call (androidx core / GMS
// Preconditions), in the forms they are called with.
package app.tasks2

object Checks {
    @JvmStatic fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
    @JvmStatic fun <T> checkNotNull(value: T?, message: Any?): T = value ?: throw NullPointerException(message.toString())
    @JvmStatic fun checkState(state: Boolean) { if (!state) throw IllegalStateException() }
    @JvmStatic fun checkState(state: Boolean, message: Any?) { if (!state) throw IllegalStateException(message.toString()) }
    @JvmStatic fun check(state: Boolean, message: String) { if (!state) throw IllegalArgumentException(message) }
    @JvmStatic fun checkArgument(state: Boolean, message: String) { if (!state) throw IllegalArgumentException(message) }
    @JvmStatic fun checkNonNegative(value: Int): Int = if (value < 0) throw IllegalArgumentException() else value
}
