// Stand-in for the play-services precondition helper: `i` checks that a reference is not null.
package Y1

object D_2 {
    @JvmStatic
    fun <T> i(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
