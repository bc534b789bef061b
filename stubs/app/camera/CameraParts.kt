// Stand-in for the CameraX internals ActionRunnable hands on (modes 3 to 5), which the first
// commit names but does not hold; only the members it calls.
package app.camera

interface ImageReaderProxy {
    fun close()
}

interface PreviewSurfaceProvider

interface Dispatcher {
    fun attachPreview(provider: PreviewSurfaceProvider)
}

class PushRecord
