/*
 * Builds keys of KEY_LENGTH characters; SecureRandom picks each character by index from a
 * 62-character alphabet of letters and digits.
 */
package app.support

import java.security.SecureRandom

class PassGenerator {
    private val random = SecureRandom()

    /** A new random key on every read. */
    val randomKey: String
        get() = (1..KEY_LENGTH).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")

    companion object {
        private const val KEY_LENGTH = 32
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
