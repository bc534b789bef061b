// Stand-in for androidx core's FontRequestWorker callback wrapper (CallbackWithHandler): it takes
// the typeface result of a font request.
package app.binding

import app.compat.StatusEvent

open class IncludedHeaderBinding {
    @JvmField var last: StatusEvent? = null
    open fun onResult(event: StatusEvent) { last = event }
}
