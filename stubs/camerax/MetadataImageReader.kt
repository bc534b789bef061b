// Stand-in for CameraX's MetadataImageReader: its lock, the count of images not yet acquired, and
// imageIncoming(reader), which takes in an image that became available (none does here).
package camerax

open class MetadataImageReader {
    @JvmField val lock = Any()
    @JvmField var unacquiredImageCount = 0
    open fun imageIncoming(imageReader: ImageReaderProxy) {}
}
