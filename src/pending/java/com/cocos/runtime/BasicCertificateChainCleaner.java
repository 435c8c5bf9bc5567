/*
 * Turns a presented certificate list into a path from the leaf to a trust anchor. clean starts
 * from the leaf and asks trustRootIndex for an anchor that signed the current certificate.
 * Otherwise it looks among the remaining presented certificates for one whose subject matches the
 * issuer and whose key verifies the signature, appending that certificate and removing it from the
 * pool. The walk ends at a self-signed anchor, or at the last anchor found when nothing further
 * signs it. Presented certificates that never sign a link are left out of the result, and their
 * order in the input does not matter.
 */
package com.cocos.runtime;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Builds a chain from the leaf toward a trust anchor, using each supplied certificate at most once
 * and taking at most 9 steps.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    /**
     * A null result from findTrustAnchor is taken to mean that no anchor is known for that
     * certificate.
     */
    public final TrustAnchorFinder trustRootIndex;

    public BasicCertificateChainCleaner(TrustAnchorFinder trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Returns a cleaned up version of {@code chain}.
     *
     * @param chain bottom of trust chain to top.
     * @throws SSLPeerUnverifiedException if no valid chain can be built.
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostName) throws SSLPeerUnverifiedException {
        // Copy, so removing certificates never changes the caller's list. The first element is the
        // leaf and is always kept; an empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<Certificate>(chain);
        List<Certificate> result = new ArrayList<Certificate>();
        result.add(queue.removeFirst());

        boolean foundTrustedCertificate = false;

        search:
        for (int c = 0; c < 9; c++) {
            // Each pass extends the chain from its current last element, which is the leaf on the
            // first pass.
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it was the first certificate in the chain.
            X509Certificate trustedCert = trustRootIndex.findTrustAnchor(toVerify);
            if (trustedCert != null) {
                // When the leaf itself is the anchor, it is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed anchor ends the chain. Otherwise the next pass starts from the
                // anchor, now the last element.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. The chain is complete.
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Search for a certificate in the chain that signed this cert.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    // Removed so a certificate cannot be used twice, which would allow the chain
                    // to loop.
                    i.remove();
                    result.add(signingCert);
                    continue search;
                }
            }

            // No remaining certificate signed this one, but the chain already reached an anchor,
            // so it ends there.
            if (foundTrustedCertificate) {
                return result;
            }

            // We've reached the end of the chain without finding a trusted signer.
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // We've chained 9 certificates and still haven't found a root CA.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /** Returns true if {@code toVerify} was signed by {@code signingCert}'s public key. */
    public final boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // A cheap name comparison comes before the costly signature check.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        // A wrong key or any other GeneralSecurityException from verify gives false, like a name
        // mismatch; other runtime exceptions are not caught.
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Equality depends only on trustRootIndex, matching hashCode.
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
