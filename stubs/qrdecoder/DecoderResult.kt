// Stand-in for zxing's DecoderResult as the decoder copy builds it (errorsCorrected, other: extra
// metadata).
package qrdecoder

class DecoderResult(
    @JvmField val rawBytes: ByteArray,
    @JvmField val text: String,
    @JvmField val byteSegments: List<Any?>?,
    @JvmField val ecLevel: String,
    @JvmField val structuredAppendSequenceNumber: Int,
    @JvmField val structuredAppendParity: Int,
    @JvmField val symbologyModifier: Int,
) {
    @JvmField var errorsCorrected = 0
    @JvmField var other: Any? = null
}
