// Stand-ins for zxing QR decoder internals as the decoder copy uses them: DataMask (isMasked(i, j)
// tells whether the bit at row i, column j is masked), Mode (backed by the real Mode),
// QRCodeDecoderMetaData (marks a mirrored read), DecodedBitStreamParser's per-mode segment readers,
// which this stand-in does not decode.
package qrdecoder

import com.google.zxing.common.BitSource
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.qrcode.decoder.Version

enum class DataMask {
    DATA_MASK_000, DATA_MASK_001, DATA_MASK_010, DATA_MASK_011,
    DATA_MASK_100, DATA_MASK_101, DATA_MASK_110, DATA_MASK_111;

    fun isMasked(i: Int, j: Int): Boolean = when (this) {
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

enum class Mode {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI,
    FNC1_FIRST_POSITION, FNC1_SECOND_POSITION, HANZI;

    fun getCharacterCountBits(version: BitMatrixParser.Version): Int =
        com.google.zxing.qrcode.decoder.Mode.valueOf(name).getCharacterCountBits(Version.getVersionForNumber(version.versionNumber))

    companion object {
        @JvmStatic
        fun forBits(bits: Int): Mode = valueOf(com.google.zxing.qrcode.decoder.Mode.forBits(bits).name)
    }
}

class QRCodeDecoderMetaData

object DecodedBitStreamParser {
    @JvmStatic fun decodeNumericSegment(bits: BitSource, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
    @JvmStatic fun decodeAlphanumericSegment(bits: BitSource, result: StringBuilder, count: Int, fc1InEffect: Boolean): Unit = throw UnsupportedOperationException()
    @JvmStatic fun decodeByteSegment(bits: BitSource, result: StringBuilder, count: Int, eci: CharacterSetECI?, byteSegments: MutableList<Any?>, hints: Map<*, *>?): Unit = throw UnsupportedOperationException()
    @JvmStatic fun decodeKanjiSegment(bits: BitSource, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
    @JvmStatic fun decodeHanziSegment(bits: BitSource, result: StringBuilder, count: Int): Unit = throw UnsupportedOperationException()
}
