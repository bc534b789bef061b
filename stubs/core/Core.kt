// Stand-ins for Firebase components' event dispatch (EventDispatcher with its listener) and the
// measurement main-thread check.
package core

import android.os.Looper
import model.Event

interface EventListener {
    fun onEvent(event: Event)
}

class EventDispatcher(@JvmField val listener: EventListener)

object MainThread {
    @JvmStatic fun isCurrent(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()
}
