/*
 * Scans for crash files each time an activity resumes, unless a remote switch turns the check off.
 * checkLocalData posts a delayed main-thread task that reads the checkCrashKeySwitch value as
 * JSON. If that value does not say to stop, the task registers application-wide lifecycle
 * callbacks. Their onActivityResumed calls scheduleCheck, which hands off to
 * CrashFileManager.dealCrashFiles. The static lastAnalysisTime is shared by every registered
 * callback, so resumes in any activity count toward one rate limit.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

import org.json.JSONObject;

public class CrashAnalyzer {
    /**
     * PatchProxy.proxy checks this at the top of each method; when it reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TagLogger logger = new TagLogger("CrashAnalysis", true);
    /**
     * Milliseconds of the last crash check; starting at 0 lets the first resume always pass, since
     * now - 0 exceeds 5000.
     */
    public static long lastAnalysisTime = 0;

    public static void scheduleCheck() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs synchronously on the caller's thread, which is the main thread when reached from
        // onActivityResumed.
        CrashFileManager.dealCrashFiles();
    }

    public static void checkLocalData() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("appSwitchItem", "start checkLocalData method");
        // Wait 13 seconds before consulting the remote switch and hooking activity resumes
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 274, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppSwitchItem appSwitchItem = SwitchConfig.getSwitchItem(SwitchKeyType.checkCrashKeySwitch);
                // A missing switch or an empty value skips parsing, so by default the check goes
                // ahead.
                if (null != appSwitchItem && !TextUtils.isEmpty(appSwitchItem.val)) {
                    try {
                        String isStopCheck = new JSONObject(appSwitchItem.val).optString("isStopCheck");
                        // Only the exact string "stop" disables the check; "STOP" or a missing
                        // key, which optString returns as "", lets it proceed.
                        if (!TextUtils.isEmpty(isStopCheck) && "stop".equals(isStopCheck)) {
                            logger.e("appSwitchItem", "appSwitchItem make check stop");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                logger.e("appSwitchItem", "start register activity");
                // Each call to checkLocalData adds another callbacks object here, and every one of
                // them runs on each resume.
                AppContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 275, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        logger.e("activity", "activity resume call for analysis crash");
                        long now = System.currentTimeMillis();
                        // Run the crash check at most once every 5 seconds
                        if (now - lastAnalysisTime > 5000) {
                            scheduleCheck();
                            // Set only after scheduleCheck returns, so if it throws, the timestamp
                            // stays old and the next resume tries again.
                            lastAnalysisTime = now;
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
            }
        }, 13 * 1000L);
    }

}
