/*
 * Wraps another SSLSocketFactory and passes every created socket through enableTlsProtocols, so
 * all five createSocket overloads limit TLS versions the same way. Cipher suites are left to the
 * wrapped factory.
 */
package app.support

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(private val internalSSLSocketFactory: SSLSocketFactory) : SSLSocketFactory() {
  /**
   * The exact set enabled on a socket once that socket supports any entry here.
   */
  private val enabledProtocols = arrayOf("TLSv1.2", "TLSv1.1")
  override fun getDefaultCipherSuites(): Array<String> {
    return internalSSLSocketFactory.defaultCipherSuites
  }

  override fun getSupportedCipherSuites(): Array<String> {
    return internalSSLSocketFactory.supportedCipherSuites
  }

  @Throws(IOException::class)
  override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
    return enableTlsProtocols(internalSSLSocketFactory.createSocket(s, host, port, autoClose))
  }

  @Throws(IOException::class)
  override fun createSocket(host: String, port: Int): Socket? {
    return enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port))
  }

  @Throws(IOException::class)
  override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
    return enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
  }

  @Throws(IOException::class)
  override fun createSocket(host: InetAddress, port: Int): Socket? {
    return enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port))
  }

  @Throws(IOException::class)
  override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
    return enableTlsProtocols(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
  }

  /**
   * Non-SSL sockets and null are returned as given. For an SSLSocket that supports at least one
   * listed protocol, the enabled protocols are replaced by the whole list. A socket supporting
   * TLSv1, TLSv1.1 and TLSv1.2 ends with only TLSv1.2 and TLSv1.1 enabled, while one supporting
   * none of them keeps its defaults.
   */
  private fun enableTlsProtocols(ds: Socket?): Socket? {
    if (ds is SSLSocket) {
      val supportedProtocols = ds.supportedProtocols
      for (protocol in supportedProtocols) {
        if (enabledProtocols.contains(protocol)) {
          ds.enabledProtocols = enabledProtocols
          break
        }
      }
    }
    return ds
  }
}
