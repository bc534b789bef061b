/*
 * Implements a text callback that ignores its input.
 */
package app.ui2

object IgnoreTextFunction : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) = Unit
}
