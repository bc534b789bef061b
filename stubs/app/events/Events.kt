// Stand-ins for Firebase datatransport's SQLite event store: the store with its config, loaded
// events (PersistedEvent), their payloads with metadata, the uploader, and the database callback.
package app.events

import android.database.sqlite.SQLiteDatabase
import app.eventdata.EventContext
import app.metrics.FailureReason

interface DatabaseFunction {
    fun transform(o: Any?): Any?
}

class Metadata(@JvmField val name: String, @JvmField val value: String)

class Payload(@JvmField val metadata: Map<String, String>) {
    fun toBuilder() = Builder(LinkedHashMap(metadata))

    class Builder(private val metadata: LinkedHashMap<String, String>) {
        fun addMetadata(name: String, value: String): Builder { metadata[name] = value; return this }
        fun build() = Payload(metadata)
    }
}

class Event(@JvmField val id: Long, @JvmField val context: EventContext, @JvmField val payload: Payload)

class StoreConfig(@JvmField val maxBatchSize: Int)

open class EventStore(@JvmField val config: StoreConfig, private val database: SQLiteDatabase) {
    @JvmField val dropped = HashMap<String?, Long>()
    open fun openDatabase(): SQLiteDatabase = database
    /**
     * Returns an empty list and never queries db, unlike SQLiteEventStore, which reads stored
     * events up to limit.
     */
    open fun loadEvents(db: SQLiteDatabase, context: EventContext, limit: Int): MutableList<Event> = ArrayList()
    /**
     * Counts stay in this in-memory map, not in the database table the real store updates.
     */
    open fun recordDropped(count: Long, reason: FailureReason, transportName: String?) {
        dropped[transportName] = (dropped[transportName] ?: 0L) + count
    }

    companion object {
        @JvmStatic fun joinIds(ids: Iterable<*>): String = ids.joinToString(",", "(", ")")
    }
}
