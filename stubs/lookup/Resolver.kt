// Stand-in for the library lookup interface whose resolve the merged class answers with null.
package lookup

interface Resolver {
    fun resolve(telUri: String?, other: String?): String?
}
