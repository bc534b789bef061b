// Stand-ins for ML Kit's internal usage logging (shrunk names there): the logger options, the
// loggers by options, a logger with its last logging times and its version task, the event names,
// and the image format, source and details an image event carries: the logger records nothing.
package mlkitlogging

class LoggerOptions(val version: Int, val libraryName: String, val enableFirelog: Boolean)

class MlKitLogger {
    class VersionTask {
        fun isSuccessful() = false
        fun getResult(): Any? = null
    }

    @JvmField val lastLoggedTimes = HashMap<Any, Any?>()
    @JvmField val versionTask = VersionTask()
    @JvmField val libraryName: String = "vision-common"
}

object MlKitLoggers {
    private val logger = MlKitLogger()

    @JvmStatic
    fun get(options: LoggerOptions): MlKitLogger = logger
}

enum class EventName { INPUT_IMAGE_CONSTRUCTION }
enum class LoggedImageFormat { UNKNOWN_FORMAT, BITMAP, YUV_420_888, YV12, NV16, NV21 }
enum class ImageSource { ANDROID_MEDIA_IMAGE }

class ImageInfo(val details: ImageDetails)
