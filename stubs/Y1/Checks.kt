// Stand-ins for Play services' Preconditions (D_2.b = checkArgument) and ML Kit's LibraryVersion
// (l_2.c.a = getVersion) under the shrunk names the code uses.
package Y1

object D_2 {
    @JvmStatic
    fun b(expression: Boolean, message: String) = require(expression) { message }
}

class l_2 {
    fun a(libraryName: Any?): String = "UNKNOWN"

    companion object {
        @JvmField val c = l_2()
    }
}
