// Stand-in for ML Kit's Barcode under the name the code uses (source.readRawValue() = getRawValue()).
package app.scan

class ScannedCode(rawValue: String?) {
    class Source(private val rawValue: String?) {
        fun readRawValue() = rawValue
    }

    val source = Source(rawValue)
}
