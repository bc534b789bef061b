// Stand-in for the dependency-injection binding the merged class serves: get gives its value.
package di

interface Binding {
    fun get(): Any?
}
