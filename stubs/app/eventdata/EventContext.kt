// Stand-in for Firebase datatransport's TransportContext: backend with its priority.
package app.eventdata

import app.transport.Priority

data class EventContext(@JvmField val backend: String, @JvmField val priority: Priority) {
    fun withPriority(priority: Priority) = EventContext(backend, priority)
}
