// Stand-in for OkHttp's private header checks (Headers.Companion.checkName/checkValue): a name is
// non-empty printable ASCII, a value holds no control characters other than tab.
package headerchecks

object HeaderValidator {
    @JvmStatic fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        // Messages omit the index and give the code in decimal, unlike OkHttp's hex messages.
        for (c in name) require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} in header name: $name" }
    }

    @JvmStatic fun checkValue(value: String, name: String) {
        for (c in value) require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} in $name value" }
    }
}
