/*
 * Declares two string getters, the second taking a path.
 */
package com.syronix.spi.service.device;

/**
 * The app's host URL for LiveCommonManager, and a path resolved on that host.
 */
public interface DeviceService {
    String getHost();

    String getHostUrl(String path);
}
