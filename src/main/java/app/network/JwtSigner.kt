/*
 * Builds compact JWTs. Header and claims are written as JSON, each is base64url-encoded without
 * padding, and the two are joined by a dot and signed with a PKCS#8 key parsed from PEM text. EC
 * signatures are converted from DER to the fixed 64-byte form before the third part is appended.
 */
package app.network

import com.fasterxml.jackson.databind.ObjectMapper
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/** Signed JWTs for the push services' token auth. */
object JwtSigner {
    const val FCM_SCOPE = "https://www.googleapis.com/auth/firebase.messaging"

    /** RS256 assertion a service account trades at its token_uri for an access token. */
    fun googleAssertion(clientEmail: String, keyId: String, privateKeyPem: String, tokenUri: String): String {
        // Seconds since the epoch; the assertion expires 3600 seconds later.
        val now = System.currentTimeMillis() / 1000
        return sign(
            mapOf("alg" to "RS256", "typ" to "JWT", "kid" to keyId),
            mapOf("iss" to clientEmail, "scope" to FCM_SCOPE, "aud" to tokenUri, "iat" to now, "exp" to now + 3600),
            "SHA256withRSA", privateKey("RSA", privateKeyPem)
        )
    }

    /** ES256 APNs provider token from the team id, key id and the .p8 key. */
    fun apnsToken(teamId: String, keyId: String, p8: String): String = sign(
        mapOf("alg" to "ES256", "kid" to keyId),
        mapOf("iss" to teamId, "iat" to System.currentTimeMillis() / 1000),
        "SHA256withECDSA", privateKey("EC", p8)
    )

    private fun privateKey(algorithm: String, pem: String): PrivateKey {
        // Removes the BEGIN and END lines and all whitespace before base64 decoding; the !! throws
        // if what remains is not valid base64.
        val der = pem.replace(Regex("-----[A-Z ]+-----|\\s"), "").decodeBase64()!!.toByteArray()
        return KeyFactory.getInstance(algorithm).generatePrivate(PKCS8EncodedKeySpec(der))
    }

    private fun sign(header: Map<String, Any>, claims: Map<String, Any>, algorithm: String, key: PrivateKey): String {
        val mapper = ObjectMapper()
        val input = part(mapper.writeValueAsString(header).encodeUtf8().toByteArray()) + "." +
            part(mapper.writeValueAsString(claims).encodeUtf8().toByteArray())
        val signature = Signature.getInstance(algorithm).run {
            initSign(key)
            update(input.toByteArray())
            sign()
        }
        // Only EC signatures are converted; RSA signature bytes are used as they are.
        return input + "." + part(if (key.algorithm == "EC") derToRaw(signature) else signature)
    }

    /**
     * JWT parts carry no base64 padding, so trailing '=' characters are removed.
     */
    private fun part(bytes: ByteArray) = bytes.toByteString().base64Url().trimEnd('=')

    /** JOSE wants the ECDSA signature as raw r and s of 32 bytes each, not DER. */
    private fun derToRaw(der: ByteArray): ByteArray {
        val raw = ByteArray(64)
        // Skips the SEQUENCE tag and its length. A one-byte length gives i = 2, while a long form
        // such as 0x81 adds one byte per length byte and gives i = 3.
        var i = if (der[1].toInt() and 0x80 != 0) 2 + (der[1].toInt() and 0x7f) else 2
        for (k in 0..1) {
            // Each INTEGER is a tag plus a one-byte length, so its value starts at i + 2.
            val length = der[i + 1].toInt()
            // Leading zeros are dropped, so a 33-byte r starting with 0x00 becomes 32 bytes. A
            // 31-byte value lands one byte in from the start of its half.
            val value = der.copyOfRange(i + 2, i + 2 + length).dropWhile { it == 0.toByte() }.toByteArray()
            value.copyInto(raw, k * 32 + 32 - value.size)
            i += 2 + length
        }
        return raw
    }
}
