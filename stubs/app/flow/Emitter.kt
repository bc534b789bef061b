// Stand-in for a kotlinx flow collector that takes one value.
package app.flow

interface Emitter {
    fun deliver(value: Any?)
}
