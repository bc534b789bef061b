// Stand-in for ML Kit's log-event holder.
package mlkitlogging

class LogEventHolder(val event: A5.v_2)
