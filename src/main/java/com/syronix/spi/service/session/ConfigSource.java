package com.syronix.spi.service.session;

import android.content.Context;

/**
 * 公共配置源
 */
public interface ConfigSource {
    /**
     * Resolved by ServiceLoader to ChooseServiceImpl; all callers share that instance.
     */
    int getConfigVersion();

    String getConfigValue(Context context, int type, Object arg);
}
