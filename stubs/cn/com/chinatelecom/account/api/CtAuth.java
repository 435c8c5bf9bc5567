/*
 * Stand-in for China Telecom's one-click login SDK (a carrier sign-in service, not rebuilt): it
 * takes the app's keys and logger; no login is offered from here.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private String appId;
    private TraceLogger logger;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
        this.appId = appId;
        this.logger = logger;
        if (logger != null) {
            logger.info("CtAuth", "init " + appId);
        }
    }
}
