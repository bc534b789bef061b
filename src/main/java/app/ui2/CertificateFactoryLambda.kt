/*
 * Supplies an X.509 CertificateFactory whenever it is invoked as a function.
 */
package app.ui2

import java.security.cert.CertificateFactory

object CertificateFactoryLambda : () -> CertificateFactory? {
    override fun invoke() = CertificateFactory.getInstance("X.509")
}
