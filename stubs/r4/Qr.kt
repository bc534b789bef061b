// Stand-ins for zxing QR decoder internals under the minified names the decoder copy uses:
// i_2 DataMask (a(i, j) tells whether the bit at row i, column j is masked), n_2 Mode (backed by the
// real Mode), o_2 QRCodeDecoderMetaData (marks a mirrored read), k_2 DecodedBitStreamParser's
// per-mode segment readers, which this stand-in does not decode.
package r4

import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.Version

enum class i_2 {
    DATA_MASK_000, DATA_MASK_001, DATA_MASK_010, DATA_MASK_011,
    DATA_MASK_100, DATA_MASK_101, DATA_MASK_110, DATA_MASK_111;

    fun a(i: Int, j: Int): Boolean = when (this) {
        DATA_MASK_000 -> (i + j) and 1 == 0
        DATA_MASK_001 -> i and 1 == 0
        DATA_MASK_010 -> j % 3 == 0
        DATA_MASK_011 -> (i + j) % 3 == 0
        DATA_MASK_100 -> (i / 2 + j / 3) and 1 == 0
        DATA_MASK_101 -> (i * j) % 6 == 0
        DATA_MASK_110 -> (i * j) % 6 < 3
        DATA_MASK_111 -> (i + j + (i * j) % 3) and 1 == 0
    }
}

enum class n_2 {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI,
    FNC1_FIRST_POSITION, FNC1_SECOND_POSITION, HANZI;

    fun getCharacterCountBits(version: K3.j_2.Version): Int =
        Mode.valueOf(name).getCharacterCountBits(Version.getVersionForNumber(version.a))

    companion object {
        @JvmStatic
        fun forBits(bits: Int): n_2 = valueOf(Mode.forBits(bits).name)
    }
}

class o_2

object k_2 {
    @JvmStatic fun e(bits: B4.t_2, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
    @JvmStatic fun a(bits: B4.t_2, result: StringBuilder, count: Int, fc1InEffect: Boolean): Unit = throw UnsupportedOperationException()
    @JvmStatic fun b(bits: B4.t_2, result: StringBuilder, count: Int, eci: a4.c?, byteSegments: MutableList<Any?>, hints: Map<*, *>?): Unit = throw UnsupportedOperationException()
    @JvmStatic fun d(bits: B4.t_2, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
    @JvmStatic fun c(bits: B4.t_2, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
}
