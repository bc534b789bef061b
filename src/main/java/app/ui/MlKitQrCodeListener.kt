package app.ui

import com.torbevio.firebasetester.view.activities.MLKitQrCodeActivity

import app.tasks.OnTaskCompleteListener
import app.tasks.OnTaskFailureListener
import app.tasks.TaskHandle

/**
 * Both callbacks ignore their input, so neither task completion nor task failure changes the
 * activity.
 */
class MlKitQrCodeListener(val activity: MLKitQrCodeActivity) : OnTaskCompleteListener, OnTaskFailureListener
{
    override fun onComplete(task: TaskHandle)
    {
        // Nothing to do
    }

    override fun onFailure(e: Exception)
    {
        // Nothing to do
    }
}
