// Stand-in for ML Kit's image-details log builder.
package mlkitlogging

class ImageDetails {
    @JvmField var durationMs = 0L
    @JvmField var source: ImageSource? = null
    @JvmField var format: LoggedImageFormat? = null
    @JvmField var imageByteSize = 0
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var rotationDegrees = 0
}
