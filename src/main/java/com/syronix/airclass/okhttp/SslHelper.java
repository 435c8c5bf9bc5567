/*
 * Assembles TLS socket factories from optional trusted certificate streams and an optional client
 * key store stream with its password. createSslSocketFactory builds trust managers from the
 * certificates and key managers from the key store; when custom trust exists, it wraps it in
 * FallbackTrustManager so server chains are checked first against the platform's default trust and
 * then against the custom certificates. Missing or unusable inputs come back as null arrays, which
 * leave the SSL context on provider defaults.
 */
package com.syronix.airclass.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null or empty trustCerts, or a null stream or password, yields null managers, which
     * SSLContext.init replaces with provider defaults. Setup failures are rethrown as
     * AssertionError, so callers see an unchecked error rather than a checked exception.
     */
    public static SSLSocketFactory createSslSocketFactory(InputStream[] trustCerts, InputStream bksIS, String bksPwd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{trustCerts, bksIS, bksPwd}, null, changeQuickRedirect, true, 9369, new Class[]{InputStream[].class, InputStream.class, String.class}, SSLSocketFactory.class);
        if (result.isSupported) {
            return (SSLSocketFactory) result.result;
        }
        try {
            // 初始化可信证书
            TrustManager[] trustManagers = createTrustManagers(trustCerts);
            // 初始化本地证书
            KeyManager[] keyManagers = createKeyManagers(bksIS, bksPwd);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] fallbackTrustManagers;
            // Custom trust only adds to the system set: a server chain passes if either the
            // default manager or the custom one accepts it.
            if (trustManagers != null) {
                fallbackTrustManagers = new TrustManager[]{new FallbackTrustManager(findX509TrustManager(trustManagers))};
            } else {
                // 没有自定义证书时使用系统默认的信任管理
                fallbackTrustManagers = null;
            }
            // A null keyManagers array lets the context fall back to the provider's default key
            // managers.
            sslContext.init(keyManagers, fallbackTrustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e); // The system has no TLS. Just give up.
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            // Besides SSLContext, this can come from the FallbackTrustManager constructor while it
            // loads the default trust store.
            throw new AssertionError(e);
        }
    }

    /**
     * Loads each non-null stream as a certificate into an empty key store of the default type,
     * then returns the trust managers of a default-algorithm factory built on that store. Any
     * failure in setting up the store or factory returns null, dropping all custom trust.
     */
    private static TrustManager[] createTrustManagers(InputStream[] trustCerts) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{trustCerts}, null, changeQuickRedirect, true, 9370, new Class[]{InputStream[].class}, TrustManager[].class);
        if (result.isSupported) {
            return (TrustManager[]) result.result;
        }
        // Null or empty input returns null, so the caller keeps platform trust.
        if (trustCerts == null || trustCerts.length <= 0) {
            return null;
        } else {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty in-memory store, which must happen before any
                // entry is set.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : trustCerts) {
                    if (certificate == null) {
                        continue;
                    }
                    try {
                        // index++ runs before the certificate is parsed, so a stream that fails
                        // still uses up an alias: streams A (valid), B (invalid) and C (valid) are
                        // stored as 0 and 2.
                        keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    } catch (Exception ignore) {
                    }

                    try {
                        // Each non-null stream is closed whether or not parsing worked.
                        certificate.close();
                    } catch (IOException ignored) {
                    }
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            } catch (CertificateException e) {
                e.printStackTrace();
                return null;
            } catch (KeyStoreException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Loads a key store from bksIS, uses bksPwd for both the store and its keys, and returns key
     * managers of the default algorithm; if either argument is null, or any step fails, it returns
     * null and no client key material is set.
     */
    private static KeyManager[] createKeyManagers(InputStream bksIS, String bksPwd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bksIS, bksPwd}, null, changeQuickRedirect, true, 9371, new Class[]{InputStream.class, String.class}, KeyManager[].class);
        if (result.isSupported) {
            return (KeyManager[]) result.result;
        }
        if (bksIS == null || bksPwd == null) {
            return null;
        } else {
            try {
                KeyStore clientStore = KeyStore.getInstance("");
                clientStore.load(bksIS, bksPwd.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, bksPwd.toCharArray());
                return kmf.getKeyManagers();
            } catch (KeyStoreException e) {
                e.printStackTrace();
                return null;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
                return null;
            } catch (CertificateException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

    }

    /**
     * Returns the first X509TrustManager in array order, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Accepts every client and server chain and reports no accepted issuers; its constructor is
     * private, so only SslHelper code can create one.
     */
    public static class TrustAllManager implements X509TrustManager {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TrustAllManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }

    }

    /**
     * Checks server chains against the platform default trust manager first and, only if that
     * throws CertificateException, against the wrapped custom manager, whose exception then
     * propagates. Client chains are not checked, and no accepted issuers are advertised.
     */
    public static class FallbackTrustManager implements X509TrustManager {

	    public static ChangeQuickRedirect changeQuickRedirect;

        private X509TrustManager defaultTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * Initialising with a null KeyStore loads the platform's default trust store; its first
         * X509 manager becomes the primary check.
         */
        public FallbackTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	        if (PatchProxy.proxy(new Object[]{chain, authType}, this, changeQuickRedirect, false, 9373, new Class[]{X509Certificate[].class, String.class}, Void.TYPE).isSupported) {
		        return;
	        }
            try {
                // A chain from a public CA passes here and the fallback is never consulted; a
                // chain from a private CA supplied in trustCerts fails here, then passes in the
                // fallback.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // The empty array means no issuers from either trust set are reported to peers.
            return new X509Certificate[]{};
        }
    }
}
