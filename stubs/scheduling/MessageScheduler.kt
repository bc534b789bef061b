// Stand-in for zxing-android-embedded's decode scheduler: its lock, pending flag and handler.
package scheduling

import android.os.Handler

open class MessageScheduler(@JvmField val handler: Handler) {
    @JvmField val lock = Any()
    @JvmField var pending = false
}
