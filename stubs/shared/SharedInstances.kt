// Stand-in for the shared default instance the merged class's get() gives for type 3.
package shared

object SharedInstances {
    @JvmField val DEFAULT: Any = Any()
}
