/*
 * Click handler for the ML Kit QR screen. Mode 0 finishes the activity. Any other mode flips the
 * flash flag, updates the button icon and sets the camera torch to match.
 */
package app.ui

import android.view.View

import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity

class MlKitClickHandler(private val activity: MLKitQrCodeActivity, val mode: Int) : (View) -> Any
{
    override fun invoke(view: View) = when (mode)
    {
        0 -> activity.finish()
        else ->
        {
            activity.isFlashOn = !activity.isFlashOn
            activity.binding.switchButton.setImageResource(
                if (activity.isFlashOn)
                {
                    R.drawable.ic_round_flash_on_white_32
                }
                else
                {
                    R.drawable.ic_round_flash_off_white_32
                }
            )

            // When no camera is bound yet, only the flag and the icon change.
            activity.camera?.cameraControl()?.enableTorch(activity.isFlashOn)
            Unit
        }
    }
}
