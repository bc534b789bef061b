/*
 * Click handler for the ZXing QR screen. Mode 0 finishes the activity. Other modes turn the
 * scanner torch on or off, opposite to the activity's isFlashOn flag.
 */
package app.ui

import android.view.View

import com.torbevio.firebasetester.view.activities.ZXingQrCodeActivity

class ZXingClickHandler(private val activity: ZXingQrCodeActivity, val mode: Int) : (View) -> Any
{
    override operator fun invoke(view: View) = when (mode)
    {
        0 -> activity.finish()
        else ->
        {
            if (activity.isFlashOn)
            {
                activity.binding.scannerView.setTorchOff()
            }
            else
            {
                activity.binding.scannerView.setTorchOn()
            }
        }
    }
}
