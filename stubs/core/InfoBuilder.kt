// Stand-in for an ML Kit log-details builder with its details.
package core

class InfoBuilder(@JvmField val kind: Int) {
    @JvmField var details: Any? = null
}
