// Stand-ins for Material's shape names as the calendar-item style copy uses them: ShapeModel wraps
// ShapeAppearanceModel (its four-argument builder is not public, so the style's corners are read
// through the public one, whose default corner size is also 0), FixedCornerSize the default
// absolute corner size.
package shape

import android.content.Context
import com.google.android.material.shape.ShapeAppearanceModel

class FixedCornerSize(@JvmField val size: Int)

class ShapeModel(@JvmField val model: ShapeAppearanceModel) {
    class Builder(private val builder: ShapeAppearanceModel.Builder) {
        fun build(): ShapeModel = ShapeModel(builder.build())
    }

    companion object {
        /**
         * Ignores defaultCornerSize, because ShapeAppearanceModel's three-argument builder falls
         * back to a zero corner size instead.
         */
        @JvmStatic
        fun builder(context: Context, shapeAppearanceResId: Int, overlayResId: Int, defaultCornerSize: FixedCornerSize): Builder =
            Builder(ShapeAppearanceModel.builder(context, shapeAppearanceResId, overlayResId))
    }
}
