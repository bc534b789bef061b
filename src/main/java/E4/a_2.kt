package E4

/**
 * The AES initialisation vector of [app.support.AesCipher]: sixteen zero bytes.
 */
object a_2 {
    @JvmField
    val a = ByteArray(16)
}
