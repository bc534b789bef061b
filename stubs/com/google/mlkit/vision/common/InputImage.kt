// Stand-in for ML Kit's InputImage: a bitmap, or a camera image with its size and rotation;
// checkRotation checks the rotation.
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.media.Image

class InputImage private constructor(
    val bitmap: Bitmap?, val image: Image?, val width: Int, val height: Int, val rotationDegrees: Int
) {
    constructor(bitmap: Bitmap) : this(bitmap, null, bitmap.width, bitmap.height, 0)
    /**
     * Takes width and height as given; ML Kit's fromMediaImage reads them from the image.
     */
    constructor(image: Image, width: Int, height: Int, rotationDegrees: Int) : this(null, image, width, height, rotationDegrees)

    companion object {
        @JvmStatic
        fun checkRotation(rotationDegrees: Int) = require(rotationDegrees % 90 == 0 && rotationDegrees in 0..270) {
            "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
        }
    }
}
