// Stand-in for zxing's package-private QR BitMatrixParser as the decoder copy reads it: b the
// matrix, h() the version (cached in c_2), g() the format information (cached in d), i() undoes
// the mask, a the mirror flag. Only a cached version/format is returned; none is read from the
// matrix.
package K3

import com.google.zxing.FormatException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class j_2(matrix: a4.b_2) {
    @JvmField var b: Any? = matrix
    @JvmField var c_2: Version? = null
    @JvmField var d: FormatInfo? = null
    @JvmField var a = false

    fun h(): Version = c_2 ?: throw FormatException.getFormatInstance()

    fun g(): FormatInfo = d ?: throw FormatException.getFormatInstance()

    fun i() {}

    /** a version number, b alignment-pattern centers, c EC blocks per level, d total codewords. */
    class Version(@JvmField val a: Int, @JvmField val b: IntArray, @JvmField val c: Array<ECBlocks>, @JvmField val d: Int)

    /** a EC codewords per block, b the block groups (O0.U_2). */
    class ECBlocks(@JvmField val a: Int, @JvmField val b: Any)

    /** a the error-correction level, b the data-mask index. */
    class FormatInfo(@JvmField val a: ErrorCorrectionLevel, @JvmField val b: Byte)
}
