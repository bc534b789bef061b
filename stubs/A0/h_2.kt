// Stand-in for zxing's ReedSolomonDecoder as the decoder copy builds it (field, kind 25):
// m(twoS, received) corrects received in place through the real decoder. zxing 3.4 reports no
// correction count, so m returns 0.
package A0

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder

class h_2(field: Any, private val kind: Int) {
    private val decoder = ReedSolomonDecoder(field as GenericGF)

    fun m(twoS: Int, received: IntArray): Int {
        decoder.decode(received, twoS)
        return 0
    }
}
