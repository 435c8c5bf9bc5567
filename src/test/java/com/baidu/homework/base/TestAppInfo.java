/*
 * Supplies AppContext with a released build's fixed app id, version, cuid and channel, and with
 * the network config from Config. The top activity is read from the Supplier on every call, so a
 * test can change what it returns; the no-argument constructor always answers null.
 */
package com.baidu.homework.base;

import android.app.Activity;

import java.util.function.Supplier;

/**
 * What the tests hand AppContext about the app: a released build with fixed ids and the
 * network config; the top activity is the one the test gives (none by default).
 */
public class TestAppInfo extends AppContext.AppInfo {
    private final Supplier<Activity> top;

    public TestAppInfo() {
        // The lambda returns null on every call, so getTopActivity never has an activity to give.
        this(() -> null);
    }

    public TestAppInfo(Supplier<Activity> top) {
        this.top = top;
    }

    public String getAppId() { return "projectC"; }
    public String getVersionName() { return "1.0"; }
    public int getVersionCode() { return 1; }
    public boolean isReleased() { return true; }
    public boolean isQaOrDebug() { return false; }
    public String getCuid() { return "cuid"; }
    public String getChannel() { return "test"; }
    public Activity getTopActivity() { return top.get(); }
    public String getDid() { return ""; }
    public String getAdid() { return ""; }
    public AppConfig getConfig() { return Config.getNetworkConfig(); }
}
