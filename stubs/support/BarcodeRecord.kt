// Stand-in for ML Kit's parcelled barcode record: format, raw value, value type and corners.
package support

import android.graphics.Point

class BarcodeRecord(
    @JvmField val format: Int, @JvmField val rawValue: String?, @JvmField val valueType: Int,
    @JvmField val cornerPoints: Array<Point>?,
)
