package app.messages;

import androidx.camera.core.impl.DeferrableSurface;
import app.tasks.Headers;

import java.util.Iterator;
import java.util.List;

import camerax.Logger;

import quirks.CameraSurfaceQuirk;
import quirks.CaptureSurfaceQuirk;
import quirks.DeferredSurfaceQuirk;

/**
 * Force-closes deferrable surfaces when one of the checked quirks is present.
 */
public final class DeferrableSurfaceCloser {

    public final boolean hasDeferredQuirk;
    public final boolean hasCameraSurfaceQuirk;
    public final boolean hasCaptureSurfaceQuirk;

    /**
     * The deferred quirk is read from deferredHeaders, the other two from headers. All three are
     * fixed at construction.
     */
    public DeferrableSurfaceCloser(Headers headers, Headers deferredHeaders) {
        this.hasDeferredQuirk = deferredHeaders.hasInstanceOf(DeferredSurfaceQuirk.class);
        this.hasCameraSurfaceQuirk = headers.hasInstanceOf(CameraSurfaceQuirk.class);
        this.hasCaptureSurfaceQuirk = headers.hasInstanceOf(CaptureSurfaceQuirk.class);
    }

    /**
     * Force close the provided list of deferrable surfaces. Impacted devices
     * are checked via the preloaded quirks passed into the constructor.
     */
    public final void closeAll(List list) {
        // Any one quirk enables closing. A null list is skipped, but an empty list still reaches
        // the log line.
        if ((hasDeferredQuirk || hasCameraSurfaceQuirk || hasCaptureSurfaceQuirk) && list != null) {
            Iterator iterator = list.iterator();
            // Every element must be a DeferrableSurface, or the cast throws ClassCastException.
            while (iterator.hasNext()) {
                ((DeferrableSurface) iterator.next()).close();
            }

            // Logged once per call, not once per surface.
            Logger.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
