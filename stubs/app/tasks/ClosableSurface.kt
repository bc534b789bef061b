// Points ClosableSurface at the DeferrableSurface stand-in.
package app.tasks

typealias ClosableSurface = androidx.camera.core.impl.DeferrableSurface
