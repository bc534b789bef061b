// Stand-in for an ML Kit log-details builder; it holds the event info set on it.
package builders

import common.EventInfo

class DetailsBuilder(@JvmField val kind: Int) {
    @JvmField var info: EventInfo? = null
}
