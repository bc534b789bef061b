// Stand-in for ML Kit's built log event.
package logevent

import eventlog.EventBuilder

class LogEvent(@JvmField val builder: EventBuilder, @JvmField val kind: Int)
