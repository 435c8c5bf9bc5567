/*
 * Abstract cleaner for a server's certificate chain; get has TlsPlatform.PLATFORM build the
 * implementation for a trust manager, and clean returns the filtered chain or throws
 * SSLPeerUnverifiedException.
 */
package com.cocos.runtime;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
    /**
     * 根据信任管理器创建证书链清理器
     */
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return TlsPlatform.PLATFORM.buildCertificateChainCleaner(trustManager);
    }

    /**
     * 清理服务端返回的证书链
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
