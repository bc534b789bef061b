/*
 * Encrypts and decrypts strings with AES in CBC mode. The key string is hashed with SHA-256 to get
 * a 256-bit key, and both directions use the shared IV from AesDefaults. Encryption returns Base64
 * without line breaks, which decrypt expects back, so a string only round-trips when both calls
 * get the same key string.
 */
package app.support

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher {
  fun encrypt(key: String, message: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    digest.update(key.toByteArray())
    val keyBytes = digest.digest()
    val keySpec = SecretKeySpec(keyBytes, "AES")
    val encrypted = message.toByteArray()
    val iv = AesDefaults.IV
    val ivParams = IvParameterSpec(iv)
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams)
    // PKCS7 pads to whole 16-byte blocks, so a 5-byte message yields 16 bytes, which Base64 turns
    // into 24 characters.
    val output = cipher.doFinal(encrypted)
    return Base64.encodeToString(output, Base64.NO_WRAP)
  }

  fun decrypt(key: String, message: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    digest.update(key.toByteArray())
    val keyBytes = digest.digest()
    val keySpec = SecretKeySpec(keyBytes, "AES")
    val encrypted = Base64.decode(message, Base64.NO_WRAP)
    val iv = AesDefaults.IV
    val ivParams = IvParameterSpec(iv)
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams)
    // A wrong key usually fails the padding check here and throws, and the exception goes to the
    // caller.
    val output = cipher.doFinal(encrypted)
    return String(output)
  }
}
