// Stand-in for an ML Kit log event payload.
package events

class EventPayload(@JvmField val details: Any?, @JvmField val kind: Int)
