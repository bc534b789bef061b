// Stand-in for ViewCompat's private per-view tag map.
package viewsupport

import java.util.WeakHashMap

object ViewSupport {
    @JvmField val tagMap = WeakHashMap<Any, Any?>()
}
