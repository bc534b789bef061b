// Stand-in for ML Kit's log-event builder: model type and details.
package eventlog

import common.EventDetails
import common.ModelType

class EventBuilder {
    @JvmField var type: ModelType? = null
    @JvmField var details: EventDetails? = null
}
