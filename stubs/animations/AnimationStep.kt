// Stand-in for one step of a library animation.
package animations

interface AnimationStep {
    fun advance()
}
