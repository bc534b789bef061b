// Stand-in for ML Kit's LibraryVersion (l_2.c.a = getVersion) under the shrunk name the code uses
// (Play services' Preconditions D_2 is in D_2.kt).
package Y1

class l_2 {
    fun a(libraryName: Any?): String = "UNKNOWN"

    companion object {
        @JvmField val c = l_2()
    }
}
