// Stand-in for zxing's Version.ECB: b block count, c data codewords per block.
package O0

class U_2(@JvmField val b: Int, @JvmField val c: Int)
