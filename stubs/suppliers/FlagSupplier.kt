// Stand-in for the measurement library's flag supplier: readFlag reads the selected flag.
package suppliers

interface FlagSupplier {
    fun readFlag(): Any?
}
