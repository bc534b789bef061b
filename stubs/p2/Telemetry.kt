// Stand-ins for ML Kit's internal usage logging under the shrunk names the code uses (K4_2 logger
// options, P4_2.a the logger, N4_2 its state, l3_2 event names, a3_2/f3_2 image format and source,
// g3_2 the image details): the logger records nothing.
package p2

class K4_2(val version: Int, val libraryName: String, val enableFirelog: Boolean)

class N4_2 {
    class VersionTask {
        fun k() = false
        fun i(): Any? = null
    }

    @JvmField val i = HashMap<Any, Any?>()
    @JvmField val e = VersionTask()
    @JvmField val g: Any? = "vision-common"
}

object P4_2 {
    private val logger = N4_2()

    @JvmStatic
    fun a(options: K4_2): N4_2 = logger
}

enum class l3_2 { INPUT_IMAGE_CONSTRUCTION }
enum class a3_2 { UNKNOWN_FORMAT, BITMAP, YUV_420_888, YV12, NV16, NV21 }
enum class f3_2 { ANDROID_MEDIA_IMAGE }

class g3_2(val details: l.f1_2)
