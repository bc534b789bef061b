// Stand-ins for ML Kit's Barcode and the source it reads its raw value from.
package app.scan

interface CodeSource {
    fun readRawValue(): String?
}

class ScannedCode(@JvmField val source: CodeSource)
