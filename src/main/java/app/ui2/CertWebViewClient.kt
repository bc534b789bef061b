/*
 * Decides WebView SSL errors by checking the server's certificate against certificates bundled as
 * raw resources of the fragment. onReceivedSslError reads the server certificate and stops if the
 * current time falls outside its validity dates. It calls proceed either when the certificate
 * exactly equals the bundled cert, or when the host name matches and its signature verifies
 * against the bundled sub_ca key. loadCertificate parses each resource with a lazily created X.509
 * factory. The other overrides only print or delegate to WebViewClient.
 */
package app.ui2

import android.net.http.SslCertificate
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torbevio.firebasetester.R
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Date

class CertWebViewClient (private val fragment: WebViewFragment): WebViewClient() {

    private val errorReporter by lazy {
        { errorMsg: String -> Log.e("WebViewFragment", "CertWebViewClientError: $errorMsg") }
    }
    private val certificateFactory by lazy {
        CertificateFactory.getInstance("X.509")
    }

    fun loadCertificate(resourceId: Int): Certificate? {
        // Returns null while the fragment is not attached, because its resources are not reachable
        // then. It also returns null when the resource does not parse as an X.509 certificate.
        return if (!fragment.isAdded) {
            null
        } else {
            val inputStream: InputStream = fragment.resources.openRawResource(resourceId)
            var certificate: Certificate? = null
            try {
                certificate = certificateFactory.generateCertificate(inputStream)
            } catch (e: CertificateException) {
                Log.e("WebViewFragment", "getCertificateFromResourceError1: ", e)
            } finally {
                // The stream is closed in finally whether or not parsing succeeded, and a failure
                // to close is only logged.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    Log.e("WebViewFragment", "getCertificateFromResourceError2: ", e)
                }
            }
            certificate
        }
    }

    final override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    final override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        println("THIS IS RECEIVED HTTP REQUEST: $request")
        println("THIS IS RECEIVED HTTP ERROR: $errorResponse")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    final override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        with(error) {
            if (this?.certificate != null) {
                val sslError = this
                val currentTime: Date = Date()
                val notBeforeTime = sslError.certificate.validNotBeforeDate
                val notAfterTime = sslError.certificate.validNotAfterDate
                // Dates compare via compareTo. For example, a certificate whose notAfter date was
                // yesterday gives currentTime > notAfterTime, so proceed is never called.
                if (currentTime < notBeforeTime || currentTime > notAfterTime) {
                    return@with
                }
                val sslCertBundle = SslCertificate.saveState(sslError.certificate)
                // SslCertificate does not expose its encoded form directly. Its saved-state bundle
                // carries the encoded bytes under this key, and they are parsed again into a
                // java.security certificate so that it can be compared and verified.
                val certByteArray = sslCertBundle.getByteArray("x509-certificate")
                val clientCert = if (certByteArray != null) {
                    try {
                        certificateFactory.generateCertificate(certByteArray.inputStream())
                    } catch (e: CertificateException) {
                        Log.e("WebViewFragment", "generateCertException: ", e)
                        null
                    }
                } else null

                val serverCert = loadCertificate(R.raw.cert)
                if (clientCert == null || serverCert == null) {
                    return@with
                }

                // Certificate equality compares the encoded forms, so this branch accepts only a
                // byte-for-byte match with the bundled cert.
                if (clientCert == serverCert) {
                    handler?.proceed()
                } else {
                    // On the issuer path a host-name mismatch is never accepted, even if the
                    // signature would verify.
                    if (sslError.hasError(SslError.SSL_IDMISMATCH)) {
                        return@with
                    }
                    val issuerCert = loadCertificate(R.raw.sub_ca)
                    try {
                        // Any exception from verify, such as a signature not made by the sub_ca
                        // key, skips proceed and is only logged.
                        clientCert.verify(issuerCert?.publicKey)
                        handler?.proceed()
                    } catch (e: Exception) {
                        Log.e("WebViewFragment", "certVerifyError: ", e)
                    }
                }
            }
        }
        super.onReceivedSslError(view, handler, error)
    }

    final override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }

    final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }
}
