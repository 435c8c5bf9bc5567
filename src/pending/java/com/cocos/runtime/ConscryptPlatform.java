/*
 * Configures TLS through Conscrypt when it is present. createIfAvailable returns an instance only
 * if the class loads and Conscrypt reports itself available, and null otherwise. The socket and
 * factory hooks act only on Conscrypt-backed objects and leave all others unchanged. A socket with
 * a hostname gets session tickets and the hostname set, and every Conscrypt socket gets its ALPN
 * names from the protocol list. getSelectedProtocol reads the negotiated protocol back, and
 * newSslContext builds contexts on a fresh Conscrypt provider that supplies a trust manager.
 */
package com.cocos.runtime;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform extends TlsPlatform {
    /**
     * @return null when Conscrypt is not available.
     */
    public static ConscryptPlatform createIfAvailable() {
        try {
            // Probing by name first turns a missing library into a caught ClassNotFoundException
            // before any Conscrypt method is called.
            Class.forName("org.conscrypt.Conscrypt");

            if (!Conscrypt.isAvailable()) return null;

            return new ConscryptPlatform();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override public void configureTlsSocket(SSLSocket sslSocket, String hostname,
            List<Protocol2> protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostname);
            }

            List<String> names = TlsPlatform.alpnProtocolNames(protocols);
            Conscrypt.setApplicationProtocols(sslSocket, names.toArray(new String[0]));
        }
    }

    @Override public void configureSocketFactory(SSLSocketFactory sslSocketFactory) {
        if (Conscrypt.isConscrypt(sslSocketFactory)) {
            Conscrypt.setUseEngineSocket(sslSocketFactory, true);
        }
    }

    @Override public String getSelectedProtocol(SSLSocket socket) {
        if (Conscrypt.isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        } else {
            return null;
        }
    }

    @Override public SSLContext newSslContext() {
        try {
            return SSLContext.getInstance("TLSv1.3", newTrustProvider());
        } catch (NoSuchAlgorithmException e) {
            try {
                // Falls back to plain TLS when TLSv1.3 is not offered; if that also fails, the
                // TLSv1.3 exception becomes the cause.
                return SSLContext.getInstance("TLS", newTrustProvider());
            } catch (NoSuchAlgorithmException ignored) {
            }
            throw new IllegalStateException("No TLS provider", e);
        }
    }

    /**
     * Builds a new provider on every call, so a fallback in newSslContext builds two.
     */
    public final Provider newTrustProvider() {
        return Conscrypt.newProviderBuilder()
                .provideTrustManager()
                .build();
    }
}
