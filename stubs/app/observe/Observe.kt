// Stand-ins for RxRoom's pieces: the action that unregisters its invalidation observer on dispose
// (Action, kind 0), and the value it emits on each invalidation (Reason.INSTANCE, RxRoom.NOTHING).
package app.observe

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

class Action(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val arg: Any?) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        (owner as RoomDatabase).invalidationTracker.removeObserver(arg as InvalidationTracker.Observer)
    }
}

object Reason {
    @JvmField val INSTANCE = Any()
}
