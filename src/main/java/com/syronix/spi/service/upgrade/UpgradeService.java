package com.syronix.spi.service.upgrade;

/**
 * Resolved by ServiceLoader to UpdateServiceImpl, shared as one instance.
 */
public interface UpgradeService {
    boolean judgeAndDoUpdate(String name, String value);
}
