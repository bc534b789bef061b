// Stand-in for CameraX's immutable zoom state taken from the current one.
package zoomstate

import camerainternal.ZoomStateHolder

class ZoomSnapshot(@JvmField val ratio: Float) {
    companion object {
        @JvmStatic fun of(state: ZoomStateHolder) = ZoomSnapshot(state.ratio)
    }
}
