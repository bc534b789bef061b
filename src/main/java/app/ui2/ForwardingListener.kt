package app.ui2

import camerax.ImageReaderProxy
import camerax.OnImageAvailableListener
import android.view.MenuItem
import androidx.camera.core.ImageCaptureException
import camerax.Threads
import camerax.Logger
import camerax.CaptureNode
import camerax.MetadataImageReader
import camerax.AndroidImageProxy
import camerax.Analyzer

/**
 * One listener serves several targets. kind decides which type target is cast to, so a wrong
 * pairing throws ClassCastException.
 */
internal class ForwardingListener(
    private val target: Any,
    private val kind: Int
) : Analyzer, OnImageAvailableListener {

    /**
     * Forwarded for every kind, so target must implement Analyzer.
     */
    override fun analyze(imageProxy: AndroidImageProxy) {
        (target as Analyzer).analyze(imageProxy)
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (kind) {
            4 -> {
                val owner = target as MetadataImageReader
                // The count is incremented under owner.lock before imageIncoming is called, so the increment happens
                // first.
                synchronized(owner.lock) {
                    owner.unacquiredImageCount++
                }
                owner.imageIncoming(imageReader)
            }

            else -> {
                // The target is only checked to be a capture node
                target as CaptureNode
                // Any image taken here is closed at once. A null image or an IllegalStateException
                // only leads to Threads.checkMainThread().
                try {
                    val image = imageReader.acquireLatestImage()
                    if (image != null) {
                        Threads.checkMainThread()
                        Logger.w(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image"
                        )
                        image.close()
                    } else {
                        ImageCaptureException("Failed to acquire latest image", null)
                        Threads.checkMainThread()
                    }
                } catch (e: IllegalStateException) {
                    ImageCaptureException("Failed to acquire latest image", e)
                    Threads.checkMainThread()
                }
            }
        }
    }
    /**
     * kind 0 is AppsListFragment, 1 is DevicesFragment, and any other value is PushListFragment.
     */
    fun onMenuItemSelected(menuItem: MenuItem) {
        when (this.kind) {
            0 -> (target as AppsListFragment).openEditor(menuItem.getItemId())
            1 -> (target as DevicesFragment).onAddingTypeSelected(menuItem.itemId)
            else -> (target as PushListFragment).openEditorForSystem(menuItem.itemId)
        }
    }
}
