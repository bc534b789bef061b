/*
 * Builds scanner settings for the ML Kit screen, chosen by mode. Mode 0 wraps the activity's
 * current zoom options in ScannerOptions. Any other mode builds ZoomOptions from a listener that
 * does nothing and the current zoom ratio.
 */
package app.ui

import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity

import app.camera.ZoomInfo
import app.scanner.ScannerOptions
import app.scanner.ZoomOptions

class MlKitScannerFactory(private val activity: MLKitQrCodeActivity, val mode: Int) : () -> Any
{
    override fun invoke(): Any = when (mode)
    {
        0 ->
        {
            val opt = activity.zoomOptions.value
            // The cast throws if the stored value is null or is not a ZoomOptions.
            val options = ScannerOptions(0, true, opt as ZoomOptions)
            options
        }
        else ->
        {
            val listener = MlKitQrCodeListener(activity)
            // Current zoom ratio of the camera, 1 when unknown
            val value = (activity.camera?.cameraInfo()?.zoomState()?.currentValue() as ZoomInfo?)?.zoomRatio() ?: 1F

            ZoomOptions(listener, value)
        }
    }
}
