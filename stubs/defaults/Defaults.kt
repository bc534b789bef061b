// Stand-in for the shared empty value the merged class takes for kind 20.
package defaults

object Defaults {
    @JvmField val EMPTY: Any = Any()
}
