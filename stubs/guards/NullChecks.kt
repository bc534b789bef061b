// Stand-in for the library null check the merged class calls (Preconditions.checkNotNull).
package guards

object NullChecks {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
