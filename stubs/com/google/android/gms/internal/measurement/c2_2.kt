// Stand-in for one minified library class the merged copies build under this name with one or two
// values (emoji2's EmojiEditTextHelper over an edit text, a messenger over a binder, a live-data
// holder, and RxRoom's invalidation observer over table names and an emitter, which it notifies);
// it keeps them as a and b.
package com.google.android.gms.internal.measurement

import androidx.room.InvalidationTracker

@Suppress("UNCHECKED_CAST")
class c2_2(@JvmField val a: Any?, @JvmField val b: Any?) :
    InvalidationTracker.Observer((a as? Array<String>) ?: arrayOf("")) {
    constructor(a: Any?) : this(a, null)

    override fun onInvalidated(tables: Set<String>) {
        (b as? app.emitters.Task)?.emit(app.observe.Reason.INSTANCE)
    }
}
