// Stand-in for ML Kit's barcode source interface (BarcodeSource) as the merged handler implements it.
package barcode

import android.graphics.Point
import android.graphics.Rect

interface Barcode {
    fun getFormat(): Int
    fun getRawValue(): String?
    fun getValueType(): Int
    fun getCornerPoints(): Array<Point>?
    fun getBoundingBox(): Rect?
}
