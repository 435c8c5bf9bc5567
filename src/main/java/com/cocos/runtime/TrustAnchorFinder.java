package com.cocos.runtime;

import java.security.cert.X509Certificate;

/**
 * 查找TrustAnchor的接口，在验证过程中用来提供锚点证书的。
 */
public interface TrustAnchorFinder {
    /**
     * 寻找锚点证书
     */
    X509Certificate findTrustAnchor(X509Certificate inputUseByTrustManagerVerify);
}
