// Stand-in for CameraX's capture-session tracker: attaches a session with its entry.
package common

open class SessionTracker {
    @JvmField val sessions = LinkedHashMap<Any?, Any?>()
    open fun attach(session: Any?, entry: Map.Entry<*, *>?) { sessions[session] = entry }
}
