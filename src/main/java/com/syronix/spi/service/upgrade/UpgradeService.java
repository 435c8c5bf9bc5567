package com.syronix.spi.service.upgrade;

/**
 * Resolved by ServiceLoader to UpdateServiceImpl, shared as one instance.
 */
public interface UpgradeService {
    boolean judgeAndDoUpdate(String name, String value);

    /**
     * Shows the update stored for the position (AppUpdateStoreInfo); api names the page that asks.
     */
    void showForceUpgradeView(String position, String api);
}
