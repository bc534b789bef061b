/*
 * Keeps the initialisation vector as one shared array for the cipher.
 */
package app.support

/**
 * The AES initialisation vector of [AesCipher]: sixteen zero bytes.
 */
object AesDefaults {
    @JvmField
    val IV = ByteArray(16)
}
