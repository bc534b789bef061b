// Stand-in for CameraX's Config.OptionMatcher: visits options until it answers false.
package configvisit

interface OptionVisitor {
    fun visit(option: Any?): Boolean
}
