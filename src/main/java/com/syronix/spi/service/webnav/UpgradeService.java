package com.syronix.spi.service.webnav;

/**
 * Resolved by ServiceLoader to UpdateServiceImpl, shared as one instance.
 */
public interface UpgradeService {
    boolean matches(String value, String pattern);
}
