package com.baidu.homework.livecommon.helper;

import com.baidu.homework.livecommon.util.AppConfig;

/**
 * Directory names resolved once when the class loads.
 */
public class LiveKeys {
    public static final String cacheDir = AppConfig.getWxAppId();
    public static final String downloadDir = AppConfig.getWxAppIdDebug();
    public static final String logDir = AppConfig.getWxAppletId();
}
