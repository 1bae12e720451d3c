package certificates

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * A trusted certificate source that indexes the CA certificates by their subject, and only performs
 * signature verification on the certificates whose subject matches the issuer being looked up.
 */
class IssuerCertificateIndex : TrustAnchorSource {
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuer: X500Principal = cert.getIssuerX500Principal()
        // Keys are CA subjects, so looking up this certificate's issuer yields every CA with a
        // matching subject name.
        val potentialIssuers: Set<X509Certificate>? = certificatesByIssuer.get(issuer)
        if (potentialIssuers == null) {
            return null
        }
        for (cacert: X509Certificate in potentialIssuers) {
            var sigOK: Boolean = true
            try {
                // verify throws when this key did not sign the certificate, so the next candidate
                // with the same subject is tried.
                cert.verify(cacert.getPublicKey())
            } catch (ex: Exception) {
                sigOK = false
            }
            if (sigOK) {
                // Candidates are tried in insertion order and the first valid signer wins.
                return cacert
            }
        }
        // Also reached when no candidate key verifies the signature.
        return null
    }

    /**
     * Two indexes are equal when they hold the same certificates under the same subjects.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || other is IssuerCertificateIndex && other.certificatesByIssuer.equals(
            certificatesByIssuer
        )
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }

    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    /**
     * Construct a new IssuerCertificateIndex from trusted certificates.
     * @param caCerts a set of CA certificates
     */
    constructor(vararg caCerts: X509Certificate) {
        // Construct a map of all the certificates that correspond
        // to a specific issuer.
        val map: MutableMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (cert: X509Certificate in caCerts) {
            // Grouped by subject, not issuer, so findIssuer can match a child's issuer name.
            val issuer: X500Principal = cert.getSubjectX500Principal()
            var entries: MutableSet<X509Certificate>? = map.get(issuer)
            if (entries == null) {
                entries = LinkedHashSet<X509Certificate>()
                map.put(issuer, entries)
            }
            // A repeated certificate is stored once because the set drops duplicates.
            entries.add(cert)
        }
        certificatesByIssuer = map
    }
}
