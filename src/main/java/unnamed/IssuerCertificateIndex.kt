/*
 * Indexes CA certificates by subject so that a certificate's signing root can be found: a lookup
 * matches the certificate's issuer name, then checks signatures among the candidates.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/** A class that maps an issuer to a known CA certificate. */
class IssuerCertificateIndex(
  vararg caCerts: X509Certificate,
) : TrustRootIndex {
  val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> =
    buildMap<X500Principal, MutableSet<X509Certificate>> {
      for (certificate in caCerts) {
        // Several CAs can share a subject; linked sets keep insertion order and drop duplicates.
        getOrPut(certificate.subjectX500Principal) { linkedSetOf() }.add(certificate)
      }
    }

  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
    val caCerts = certificatesByIssuer[cert.issuerX500Principal] ?: return null
    return caCerts.find {
      try {
        // Throws when this key did not sign the certificate, so that candidate is skipped.
        cert.verify(it.publicKey)
        true
      } catch (e: Exception) {
        false
      }
    }
  }

  override fun equals(other: Any?): Boolean =
    other === this || other is IssuerCertificateIndex && other.certificatesByIssuer == certificatesByIssuer

  override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
