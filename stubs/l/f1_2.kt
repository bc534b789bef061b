// Stand-in for ML Kit's image-details log builder under the shrunk name the code uses.
package l

class f1_2 {
    @JvmField var a = 0L
    @JvmField var b: p2.f3_2? = null
    @JvmField var c: p2.a3_2? = null
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0
}
