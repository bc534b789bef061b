// Stand-in for zxing's package-private QR DataBlock: a data-codeword count, b all codewords.
package e4

class a_2(@JvmField val a: Int, @JvmField val b: ByteArray)
