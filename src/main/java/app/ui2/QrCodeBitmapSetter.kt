/*
 * A task that hides a token card's loading bar and shows the given QR bitmap in it; kind 0 fills
 * the second token item, any other kind the first.
 */
package app.ui2

import android.graphics.Bitmap
import app.tasks2.setVisible

class QrCodeBitmapSetter(
    val owner :TokensFragment ,
    val bitmap:Bitmap,
    val kind:Int
): Runnable {
    override fun run() {
        when(kind){
            0 -> {
                owner.binding.secondTokenItem.apply {
                    loadingQrCodeBar.setVisible(false)
                    qrCode.setImageBitmap(bitmap)
                }
            }
            else -> {
                owner.binding.firstTokenItem.apply {
                    loadingQrCodeBar.setVisible(false)
                qrCode.setImageBitmap(bitmap)}
            }

        }

    }

}
