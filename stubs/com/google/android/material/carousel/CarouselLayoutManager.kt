// Stand-in for Material's CarouselLayoutManager (Material 1.9+, while this build uses 1.4.0 for
// aapt), with the minified refresh call a library copy posts (u0).
package com.google.android.material.carousel

open class CarouselLayoutManager {
    @JvmField var refreshes = 0
    open fun u0() { refreshes++ }
}
