// Stand-in for zxing's GenericGF under its minified name; l is the real QR_CODE_FIELD_256.
package c4

import com.google.zxing.common.reedsolomon.GenericGF

class a_2 {
    companion object {
        @JvmField val l: GenericGF = GenericGF.QR_CODE_FIELD_256
    }
}
