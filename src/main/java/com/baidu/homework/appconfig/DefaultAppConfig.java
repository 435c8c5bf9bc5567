/*
 * Supplies AppConfig with fixed constants: every getter returns a literal, so nothing here changes
 * at runtime, the app type is always 16 and debug mode is always off.
 */
package com.baidu.homework.appconfig;

import com.meituan.robust.ChangeQuickRedirect;

public class DefaultAppConfig implements AppConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String getAppName() {
        return "nkxjAPP";
    }

    @Override
    public String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String getWxSecondAppId() {
        return "YOUR_WX_SECOND_APP_ID";
    }

    @Override
    public String getGhId() {
        return "YOUR_GH_ID";
    }

    @Override
    public int getAppType() {
        return 16;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }
}
