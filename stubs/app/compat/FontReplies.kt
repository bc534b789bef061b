// Stand-ins for androidx core FontRequestWorker internals the merged reply callback uses: the
// pending-replies map with its lock (PendingRegistry) and the typeface result (StatusEvent).
package app.compat

object PendingRegistry {
    @JvmField val lock = Any()
    @JvmField val map = HashMap<String, ArrayList<*>>()
}

class StatusEvent(@JvmField val result: Int)
