/*
 * Turns two key strings into the AES key string used for app tokens, then encrypts or decrypts
 * tokens with AesCipher. Saved applications carry key1 and key2 themselves, while for this app's
 * own entry the two parts are read from bundled files. Decryption swallows every failure and
 * returns null.
 */
package app.support

import android.content.Context
import android.util.Base64
import android.util.Log
import app.tasks2.ContextUtils
import com.torbevio.firebasetester.models.entity.SavedApplication

class TokenDecoder(
  private val context: Context,
  private val crypto: AesCipher
) {

  fun decryptSavedToken(application: SavedApplication): String? {
    return decryptToken(
      application.key1,
      application.key2,
      application.authToken,
      application.thisApp
    )
  }

  /**
   * The inverse of decryptToken for a saved (not bundled) application: the same key built from
   * key1 and key2, encrypted with the same cipher.
   */
  fun encryptToken(key1: String, key2: String, token: String): String {
    val key2base64 = String(Base64.encode(key2.toByteArray(), Base64.DEFAULT))
    val key1base64 = String(Base64.encode(key1.toByteArray(), Base64.DEFAULT))
    // Base64.DEFAULT ends each encoding with a newline that becomes part of the key, so both
    // directions must keep this flag and the key2-then-key1 order. With key1 "ab" and key2 "xy",
    // the key is the constant, "eHk=" plus a newline, the constant, "YWI=" plus a newline, and the
    // constant.
    val dkey =
      "com.example.firebasetester" + key2base64 + "com.example.firebasetester" + key1base64 +
      "com.example.firebasetester"
    return crypto.encrypt(dkey, token)
  }

  private fun decryptToken(
    key1: String,
    key2: String,
    encryptedToken: String,
    thisApp: Boolean
  ): String? {
    try {
      // For this app's own entry, file2.bin fills the key2 slot and file1.bin fills the key1 slot.
      val file1: String = if (thisApp) ContextUtils.readFile(context, "file2.bin") else key2
      val k2 = file1.toByteArray()
      val key2base64 = String(Base64.encode(k2, Base64.DEFAULT))
      val file2: String = if (thisApp) ContextUtils.readFile(context, "file1.bin") else key1
      val k1 = file2.toByteArray()
      val key1base64 = String(Base64.encode(k1, Base64.DEFAULT))
      val dkey =
        "com.example.firebasetester" + key2base64 + "com.example.firebasetester" + key1base64 +
        "com.example.firebasetester"
      return crypto.decrypt(dkey, encryptedToken)
    } catch (e: Exception) {
      Log.w("TokenTools", "Error decode json from string: ", e)
    }
    return null
  }
}
