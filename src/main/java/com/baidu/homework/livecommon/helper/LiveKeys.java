package com.baidu.homework.livecommon.helper;

import com.baidu.homework.livecommon.util.AppConfig;

/**
 * The WeChat app ids (release and debug) and mini-program id, resolved once when the class loads.
 */
public class LiveKeys {
    public static final String wxAppId = AppConfig.getWxAppId();
    public static final String wxAppIdDebug = AppConfig.getWxAppIdDebug();
    public static final String wxAppletId = AppConfig.getWxAppletId();
}
