// Stand-in for one minified library class the merged copies build under this name with one or two
// values (emoji2's EmojiEditTextHelper over an edit text, a messenger over a binder, RxRoom's
// observer over table names and an emitter, a live-data holder); it keeps them as a and b.
package com.google.android.gms.internal.measurement

class c2_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    constructor(a: Any?) : this(a, null)
}
