package com.baidu.homework.livecommon;

import com.baidu.homework.base.Config;
import com.syronix.spi.service.device.DeviceService;

/**
 * The DeviceService behind LiveCommonManager.getDeviceId/getDeviceValue. Their callers use the
 * answers as the app's host URL and as full URLs on it, so that is what it gives: the configured
 * API host, and a path resolved on that host.
 */
public class LiveDeviceService implements DeviceService {

    @Override
    public String getDeviceId() {
        return Config.getHost();
    }

    @Override
    public String getDeviceValue(String path) {
        return Config.resolveUrl(path);
    }
}
