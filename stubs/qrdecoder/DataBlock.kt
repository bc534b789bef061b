// Stand-in for zxing's package-private QR DataBlock: the data-codeword count and all codewords.
package qrdecoder

class DataBlock(@JvmField val numDataCodewords: Int, @JvmField val codewords: ByteArray)
