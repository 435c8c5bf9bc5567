/*
 * Base activity that adds launch statistics, orientation locking, optional resource wrapping and
 * typed reads of the launching Uri's query parameters. onCreate records the creation time, and the
 * first onResume turns it into a one-time creation-duration event; onCreate also logs launches
 * that came from push notifications. onDestroy and finish both release this activity's requests
 * through NetRequestManager. Web actions that want an activity result are queued by
 * addActivityResultAction and drained by dispatchActivityResult, each action running once. Each
 * non-trivial method first offers the call to PatchProxy and returns early when it is supported.
 */
package com.baidu.homework.livecommon.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequestManager;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.support.LiveContextWrapper;
import com.baidu.homework.livecommon.util.AppConfig;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;

import java.util.ArrayList;
import java.util.List;

public class YKBaseActivity extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Actions waiting for an activity result, in the order they were registered;
     * dispatchActivityResult empties the list.
     */
    protected List<WebAction> webActions = new ArrayList<>();
    /**
     * Set to true in onDestroy.
     */
    public boolean destroyed;
    /**
     * Created on the first getDialogUtil call and reused after that.
     */
    private DialogUtil dialogUtil;

    /**
     * The page's dialogs (NetConfigImpl shows the relogin dialog through it).
     */
    /** Whether a swipe may close the screen; the base has no swipe gesture that reads it. */
    protected boolean swipeBackEnabled = true;

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public DialogUtil getDialogUtil() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    /**
     * Holds -1 until the first getResources call settles it to 1 or 0.
     */
    protected int resourceMode = -1;
    /**
     * Elapsed-realtime stamp from onCreate; set to null on the first onResume so the creation
     * event is logged once.
     */
    private Long createTime;
    /**
     * Checked in finish; only a positive value can start the launcher screen.
     */
    private int nextActivityType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6578, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taken before super.onCreate, so the measured duration includes the base class setup.
        createTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Push-opened launches log OPEN_NOTIFICATION with the push type (0 when the extra is not
        // an int), the mid and the push origin.
        if (intent.hasExtra("INPUT_FROM_PUSH_TYPE")) {
            NlogStatistics.onEventWithParams("OPEN_NOTIFICATION"
                    , new String[]{"type", String.valueOf(intent.getIntExtra("INPUT_FROM_PUSH_TYPE", 0)), "mid", intent.getStringExtra("INPUT_FROM_PUSH_MID"), "push_from", intent.getStringExtra("INPUT_FROM_PUSH_FROM")
                    });
        }
        if (needOrientationLock()) {
            // Example: on a phone with INPUT_NEED_LANDSCAPE absent, this gives false and the
            // screen is locked to portrait. The same intent on a device where AppConfig.isAdaptPad
            // is true gets landscape.
            boolean requestedLandscape = intent != null ? intent.getBooleanExtra("INPUT_NEED_LANDSCAPE", false) : true;
            if (!requestedLandscape && !AppConfig.isAdaptPad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{layoutResID}, this, changeQuickRedirect, false, 6579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 6581, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setContentView(view, params);
    }

    /**
     * Returning false keeps onCreate from setting any orientation.
     */
    public boolean needOrientationLock() {
        return true;
    }

    @Override
    public Resources getResources() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6582, new Class[0], Resources.class);
        if (proxyResult.isSupported) {
            return (Resources) proxyResult.result;
        }
        // Decided once: 1 means the resources get wrapped, 0 means they are used as they are
        if (resourceMode == -1) {
            // Wrapping applies only on tablets running under one specific package name; all other
            // cases settle to 0.
            resourceMode = (DensityUtil.isTablet(AppContext.getApplication()) && getPackageName().equals("com.syronix.airclass")) ? 1 : 0;
        }
        if (resourceMode == 1) {
            // super.getResources is fetched on every call and passed to LiveContextWrapper
            // together with this activity.
            return LiveContextWrapper.getResources(super.getResources(), this);
        } else {
            return super.getResources();
        }
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        NlogStatistics.onResume(this);
        // Example: onCreate at 1000 ms elapsed and the first onResume at 1350 ms log d = 350.
        // Later resumes find createTime null and log nothing.
        if (NlogStatistics.isPerformanceLogEnabled() && createTime != null) {
            NlogStatistics.onEventWithParams("ACTIVITY_CREATE", new String[]{"actn", getClass().getSimpleName(), "d", String.valueOf(SystemClock.elapsedRealtime() - createTime)});
        }
        createTime = null;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        NlogStatistics.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onDestroy so the flag holds even if teardown throws. Any Throwable from
        // super.onDestroy or NetRequestManager.release is swallowed.
        destroyed = true;
        try {
            super.onDestroy();
            NetRequestManager.release(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Requests are released here as well as in onDestroy, so they stop as soon as the screen
        // starts closing.
        NetRequestManager.release(this);

        // With a positive nextActivityType and no launcher index screen created yet, finishing
        // starts the launcher's intent with no transition animation.
        if (nextActivityType > 0) {
            if (!ServiceLoader.getService(LauncherService.class).isIndexCreated()) {
                startActivity(ServiceLoader.getService(LauncherService.class).createIntent(this));
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An IllegalStateException from the default back handling is printed and swallowed, which
        // leaves the activity open.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true makes dispatchKeyEvent consume back key events.
     */
    public boolean interceptBackKey() {
        return false;
    }

    public int getIntParam(String paramName, int defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramName, defaultValue}, this, changeQuickRedirect, false, 6589, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Requires the intent to carry a data Uri. Only non-empty, all-digit values are parsed:
        // "42" gives 42, while "-5" or "4a" give defaultValue. A digit string beyond int range,
        // such as "3000000000", makes parseInt throw NumberFormatException.
        String value = getIntent().getData().getQueryParameter(paramName);
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        } else {
            return defaultValue;
        }
    }

    public String getStringParam(String paramName, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramName, defaultValue}, this, changeQuickRedirect, false, 6591, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing or empty parameter falls back to defaultValue.
        String value = getIntent().getData().getQueryParameter(paramName);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public String getRawParam(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6592, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the parameter unchanged: null when it is missing, and an empty string for
        // "key=".
        String value = getIntent().getData().getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
        }

        return value;
    }

    public boolean getBoolParam(String key, boolean defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 6594, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Uri.getBooleanQueryParameter treats "false" and "0", ignoring case, as false, and any
        // other present value as true; a missing key gives defaultValue.
        return getIntent().getData().getBooleanQueryParameter(key, defaultValue);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6596, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only a back key with interceptBackKey returning true is consumed here; every other event
        // goes through the normal dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !interceptBackKey()) {
            return super.dispatchKeyEvent(event);
        } else {
            return true;
        }
    }

    public boolean kickOffForLoginExpired() {
        return true;
    }

    public void addActivityResultAction(WebAction action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 6597, new Class[]{WebAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Actions that do not set isNeedOnActiviyResult are ignored, so the queue holds only
        // actions waiting for a result.
        if (action.isNeedOnActiviyResult) {
            webActions.add(action);
        }
    }

    public void dispatchActivityResult(HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6598, new Class[]{HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webActions.size() > 0) {
            // Each action is removed before it is called, so it receives this result once and the
            // list is empty when the loop ends.
            while (webActions.size() > 0) {
                webActions.remove(0).onActivityResult(this, webView, requestCode, resultCode, data);
            }
        }
    }
}
