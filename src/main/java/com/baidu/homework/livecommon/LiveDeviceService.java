package com.baidu.homework.livecommon;

import com.baidu.homework.base.Config;
import com.syronix.spi.service.device.DeviceService;

/**
 * The DeviceService behind LiveCommonManager.getHost/getHostUrl: the configured API host, and a
 * path resolved on that host.
 */
public class LiveDeviceService implements DeviceService {

    @Override
    public String getHost() {
        return Config.getHost();
    }

    @Override
    public String getHostUrl(String path) {
        return Config.resolveUrl(path);
    }
}
