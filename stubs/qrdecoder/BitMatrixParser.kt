// Stand-in for zxing's package-private QR BitMatrixParser as the decoder copy reads it: bitMatrix
// the matrix, readVersion() the version (cached in parsedVersion), readFormatInformation() the
// format information (cached in parsedFormatInfo), remask() undoes the mask, mirror the mirror
// flag. Only a cached version/format is returned; none is read from the matrix.
package qrdecoder

import com.google.zxing.FormatException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class BitMatrixParser(matrix: BitMatrix) {
    @JvmField var bitMatrix: Any? = matrix
    @JvmField var parsedVersion: Version? = null
    @JvmField var parsedFormatInfo: FormatInfo? = null
    @JvmField var mirror = false

    fun readVersion(): Version = parsedVersion ?: throw FormatException.getFormatInstance()

    fun readFormatInformation(): FormatInfo = parsedFormatInfo ?: throw FormatException.getFormatInstance()

    fun remask() {}

    /** The version number, alignment-pattern centers, EC blocks per level and total codewords. */
    class Version(
        @JvmField val versionNumber: Int,
        @JvmField val alignmentPatternCenters: IntArray,
        @JvmField val ecBlocks: Array<ECBlocks>,
        @JvmField val totalCodewords: Int,
    )

    /** EC codewords per block and the block groups (zxing's Version.ECB). */
    class ECBlocks(@JvmField val ecCodewordsPerBlock: Int, @JvmField val ecBlocks: Any)

    /** The error-correction level and the data-mask index. */
    class FormatInfo(@JvmField val errorCorrectionLevel: ErrorCorrectionLevel, @JvmField val dataMask: Byte)
}
