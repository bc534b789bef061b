// Stand-in for a minified Material time-picker class whose m() a library copy posts.
package com.google.android.material.timepicker

open class e_2 {
    @JvmField var calls = 0
    open fun m() { calls++ }
}
