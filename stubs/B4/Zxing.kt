// Stand-ins for two minified names around the zxing QR decoder copy: q_2 is a marker supertype
// the merged class carries (no members are called through it); t_2 is zxing's BitSource
// (a = available bits, b = read n bits), backed by the real one.
package B4

import com.google.zxing.common.BitSource

interface q_2

class t_2(bytes: ByteArray) {
    private val source = BitSource(bytes)

    fun a(): Int = source.available()

    fun b(numBits: Int): Int = source.readBits(numBits)
}
