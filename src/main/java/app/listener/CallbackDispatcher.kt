/*
 * Routes one incoming value according to mode: mode 0 forwards it to the Consumer held in target,
 * and mode 1 passes a StatusEvent to an IncludedHeaderBinding. Any other mode treats target as a
 * String key into PendingRegistry and sends the event to each listener queued under that key.
 */
package app.listener

import app.binding.IncludedHeaderBinding
import app.compat.PendingRegistry
import app.compat.StatusEvent
import androidx.core.util.Consumer

// mode selects which of the merged callbacks this instance performs.
class CallbackDispatcher : Consumer<Any?> {

    @JvmField
    val mode: Int

    @JvmField
    var target: Any? = null

    constructor() {
        mode = 0
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun accept(o: Any?) {
        when (mode) {
            0 -> ((target as Consumer<Any?>?) ?: throw NullPointerException("Listener is not set.")).accept(o)
            1 -> (target as IncludedHeaderBinding)
                .onResult((o as StatusEvent?) ?: StatusEvent(-3))
            else -> {
                val event = o as StatusEvent?
                val listeners = synchronized(PendingRegistry.lock) {
                    // The list is removed while the lock is held, so one call takes a key's
                    // listeners. They are called only after the lock is released.
                    val map = PendingRegistry.map
                    (map.get(target as String) as ArrayList<*>?)
                        ?.also { map.remove(target as String) }
                } ?: return
                var index = 0
                while (index < listeners.size) {
                    (listeners[index] as Consumer<Any?>).accept(event)
                    index++
                }
            }
        }
    }
}
