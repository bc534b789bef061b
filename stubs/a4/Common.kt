// Stand-ins for zxing common classes under the minified names the QR decoder copy uses:
// b_2 BitMatrix (a width, b height, a(x, y) flip, b(x, y) get, j setRegion) and c CharacterSetECI,
// both backed by the real classes; d_2 DecoderResult (e errors corrected, g extra metadata).
package a4

import com.google.zxing.common.BitMatrix
import com.google.zxing.common.CharacterSetECI

class b_2(width: Int, height: Int) {
    private val matrix = BitMatrix(width, height)
    @JvmField val a = width
    @JvmField val b = height

    fun a(x: Int, y: Int) = matrix.flip(x, y)

    fun b(x: Int, y: Int): Boolean = matrix.get(x, y)

    fun j(left: Int, top: Int, width: Int, height: Int) = matrix.setRegion(left, top, width, height)
}

class c private constructor(@JvmField val eci: CharacterSetECI) {
    companion object {
        @JvmStatic
        fun getCharacterSetECIByValue(value: Int): c? = CharacterSetECI.getCharacterSetECIByValue(value)?.let { c(it) }
    }
}

class d_2(
    @JvmField val rawBytes: ByteArray,
    @JvmField val text: String,
    @JvmField val byteSegments: List<Any?>?,
    @JvmField val ecLevel: String,
    @JvmField val structuredAppendSequenceNumber: Int,
    @JvmField val structuredAppendParity: Int,
    @JvmField val symbologyModifier: Int,
) {
    @JvmField var e = 0
    @JvmField var g: Any? = null
}
