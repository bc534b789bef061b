// Stand-in for the play-services precondition helper (Preconditions): `i` checks that a reference is
// not null, `b` (checkArgument) that an expression holds.
package Y1

object D_2 {
    @JvmStatic
    fun <T> i(reference: T?): T = reference ?: throw NullPointerException("null reference")

    @JvmStatic
    fun b(expression: Boolean, message: String) = require(expression) { message }
}
