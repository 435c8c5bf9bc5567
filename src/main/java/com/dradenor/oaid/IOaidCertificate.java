/*
 * Service interface through which the app supplies the OAID certificate text.
 */
package com.dradenor.oaid;

import com.dradenor.router.IServiceProvider;

/**
 * 应用提供的 OAID 证书 (PEM 文本), 经 ServiceFactory 查找
 */
public interface IOaidCertificate extends IServiceProvider {
    String getCertficate();
}
