/*
 * Task listener for the ML Kit QR screen. Both callbacks ignore their input, so completions and
 * failures that reach it have no effect.
 */
package app.ui

import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class MlKitQrCodeListener(val activity: MLKitQrCodeActivity) : OnCompleteListener<Any>, OnFailureListener
{
    override fun onComplete(task: Task<Any>)
    {
        // Nothing to do
    }

    override fun onFailure(e: Exception)
    {
        // Nothing to do
    }
}
