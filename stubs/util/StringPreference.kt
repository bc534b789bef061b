// Stand-in for a measurement string preference.
package util

class StringPreference(@JvmField var value: String? = null) {
    fun get(): String? = value
    fun set(value: String?) { this.value = value }
}
