// Stand-in for ML Kit's log-event factory callback.
package logging

import logevent.LogEvent

interface EventFactory {
    fun createEvent(): LogEvent
}
