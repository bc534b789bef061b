/*
 * Holds one global handler, which is null until something sets it.
 */
package app.tasks2

/** Where errors are reported: the MVP fragment started last sets the handler. */
object ErrorReporter {
    var handler: ((String) -> Unit)? = null
}
