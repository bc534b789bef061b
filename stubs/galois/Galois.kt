// Stand-ins for zxing's GenericGF and GenericGFPoly (their arithmetic is package-private there):
// a Galois field GF(size) from a primitive polynomial with its exp/log tables, and polynomials over
// it with coefficients highest degree first.
package galois

class GaloisField(primitive: Int, @JvmField val size: Int, @JvmField val generatorBase: Int) {
    @JvmField val expTable = IntArray(size)
    @JvmField val logTable = IntArray(size)

    init {
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x = x shl 1
            if (x >= size) x = (x xor primitive) and (size - 1)
        }
        for (i in 0 until size - 1) logTable[expTable[i]] = i
    }

    @JvmField val zero = GaloisPoly(this, intArrayOf(0))
    @JvmField val one = GaloisPoly(this, intArrayOf(1))

    fun buildMonomial(degree: Int, coefficient: Int): GaloisPoly {
        require(degree >= 0)
        if (coefficient == 0) return zero
        val coefficients = IntArray(degree + 1)
        coefficients[0] = coefficient
        return GaloisPoly(this, coefficients)
    }

    fun inverse(a: Int): Int {
        if (a == 0) throw ArithmeticException()
        return expTable[size - logTable[a] - 1]
    }

    fun multiply(a: Int, b: Int): Int =
        if (a == 0 || b == 0) 0 else expTable[(logTable[a] + logTable[b]) % (size - 1)]

    companion object {
        @JvmField val QR_CODE_FIELD_256 = GaloisField(0x011D, 256, 0)
    }
}

/**
 * An empty coefficient array is accepted here, where zxing's GenericGFPoly throws
 * IllegalArgumentException, and there is no divide.
 */
class GaloisPoly(private val field: GaloisField, coefficients: IntArray) {
    private val coefficients: IntArray = run {
        var first = 0
        while (first < coefficients.size - 1 && coefficients[first] == 0) first++
        if (first == 0) coefficients else coefficients.copyOfRange(first, coefficients.size)
    }

    fun degree(): Int = coefficients.size - 1
    fun isZero(): Boolean = coefficients[0] == 0
    fun getCoefficient(degree: Int): Int = coefficients[coefficients.size - 1 - degree]

    fun evaluateAt(a: Int): Int {
        if (a == 0) return getCoefficient(0)
        var result = coefficients[0]
        for (i in 1 until coefficients.size) result = field.multiply(a, result) xor coefficients[i]
        return result
    }

    /**
     * There is no check that both polynomials share a field, unlike zxing, which throws
     * IllegalArgumentException on a mismatch; multiply skips the same check.
     */
    fun addOrSubtract(other: GaloisPoly): GaloisPoly {
        if (isZero()) return other
        if (other.isZero()) return this
        val (small, large) = if (coefficients.size > other.coefficients.size) other.coefficients to coefficients else coefficients to other.coefficients
        val sum = large.copyOf()
        val diff = large.size - small.size
        for (i in small.indices) sum[diff + i] = small[i] xor large[diff + i]
        return GaloisPoly(field, sum)
    }

    fun multiply(other: GaloisPoly): GaloisPoly {
        if (isZero() || other.isZero()) return field.zero
        val product = IntArray(coefficients.size + other.coefficients.size - 1)
        for (i in coefficients.indices) for (j in other.coefficients.indices) {
            product[i + j] = product[i + j] xor field.multiply(coefficients[i], other.coefficients[j])
        }
        return GaloisPoly(field, product)
    }

    fun multiplyScalar(scalar: Int): GaloisPoly {
        if (scalar == 0) return field.zero
        if (scalar == 1) return this
        return GaloisPoly(field, IntArray(coefficients.size) { field.multiply(coefficients[it], scalar) })
    }

    fun multiplyByMonomial(degree: Int, coefficient: Int): GaloisPoly {
        require(degree >= 0)
        if (coefficient == 0) return field.zero
        val product = IntArray(coefficients.size + degree)
        for (i in coefficients.indices) product[i] = field.multiply(coefficients[i], coefficient)
        return GaloisPoly(field, product)
    }

    /**
     * Lists the raw coefficients; zxing's toString writes the polynomial as terms in x.
     */
    override fun toString(): String = coefficients.joinToString(",", "[", "]")
}
