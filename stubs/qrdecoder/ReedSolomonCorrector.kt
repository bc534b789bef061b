// Stand-in for zxing's ReedSolomonDecoder as the decoder copy builds it (field, kind 25):
// correct(twoS, received) corrects received in place through the real decoder. zxing 3.4 reports
// no correction count, so correct returns 0.
package qrdecoder

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder

class ReedSolomonCorrector(field: Any, private val kind: Int) {
    private val decoder = ReedSolomonDecoder(field as GenericGF)

    fun correct(twoS: Int, received: IntArray): Int {
        decoder.decode(received, twoS)
        return 0
    }
}
