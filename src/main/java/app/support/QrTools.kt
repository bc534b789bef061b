package app.support

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/** QR codes of the app's texts (ZXing's encoder), e.g. the tokens page's codes of this device's tokens. */
class QrTools {
    /** A [size] x [size] QR code of [text]. */
    fun encodeAsBitmap(text: String, size: Int): Bitmap =
        BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, size, size)
}
