/*
 * Packs six separate UI and camera operations behind one Runnable so each can be posted as a task.
 * The integer mode picks which casts and call run performs, and left and right carry that
 * operation's arguments.
 */
package app.ui2

import app.camera.Dispatcher
import app.camera.ImageReaderProxy
import app.camera.PreviewSurfaceProvider
import app.camera.PushRecord
import app.dialogs.ProgressDialogFragment
import app.tasks.PushModel
import app.tasks.ResultCallback

// Runs one of several unrelated actions, selected by mode
class ActionRunnable(private val mode: Int, private val left: Any, private val right: Any?) : Runnable
{

    override fun run()
    {
        // Any mode outside 0 to 4 falls to the preview-attach branch. A left or right of the wrong
        // type throws ClassCastException at its cast.
        when (mode)
        {
            0 -> (left as PushListFragment).adapter.submitList(right as List<Nothing>)

            1 -> (left as ProgressDialogFragment).show((right as BaseFragment<*, *>).childFragmentManager, ProgressDialogFragment::class.java.simpleName)

            2 ->
            {
                val model = left as PushModel
                (right as ResultCallback<PushModel>).onResult(model)
            }

            3 ->
            {
                (left as ImageReaderProxy).close()
                (right as ImageReaderProxy?)?.close()
            }

            4 ->
            {
                val record = left as PushRecord
                (right as ResultCallback<PushRecord>).onResult(record)
            }

            else -> (left as Dispatcher).attachPreview(right as PreviewSurfaceProvider)
        }
    }
}
