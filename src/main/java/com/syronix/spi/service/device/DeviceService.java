package com.syronix.spi.service.device;

/**
 * Device identifiers for LiveCommonManager. No implementation is registered yet.
 */
public interface DeviceService {
    String getDeviceId();

    String getDeviceValue(String key);
}
