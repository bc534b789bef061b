// Stand-in for ML Kit's barcode scanner (BarcodeScannerImpl, shrunk to zzh; its model does not run
// here): process() finds QR codes in the image with ZXing and answers with the codes found,
// none when there is no readable code.
package com.google.mlkit.vision.barcode.internal

import app.scan.ScannedCode
import com.google.mlkit.vision.common.InputImage
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

class zzh(val options: Any?) {
    fun process(image: InputImage): Task<Any> {
        val source: LuminanceSource = image.bitmap?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        } ?: image.image!!.planes[0].let { luma ->
            val bytes = ByteArray(luma.buffer.remaining()).also { luma.buffer.get(it) }
            PlanarYUVLuminanceSource(bytes, luma.rowStride, image.height, 0, 0, image.width, image.height, false)
        }
        // Decodes at most one QR code on the calling thread and never reads options; ML Kit
        // returns every barcode its options allow, through a task completed later.
        val codes = try {
            listOf(ScannedCode(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text))
        } catch (e: ReaderException) {
            emptyList()
        }
        return Tasks.forResult(codes)
    }
}
