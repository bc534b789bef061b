// Stand-ins for kotlinx.coroutines channel internals: the marker for "no element" and the channel
// state holding the undelivered-element handler.
package app.channel

object ChannelMarkers {
    @JvmField val SENTINEL = Any()
}

class ChannelState(@JvmField val undeliveredHandler: Any?)
