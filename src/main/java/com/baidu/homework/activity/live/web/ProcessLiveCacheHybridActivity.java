/*
 * Live hybrid activity that reports page-leave and foreground changes to one static, weakly held
 * ActivityStateListener. On create it registers a receiver for close-system-dialog broadcasts. A
 * "homekey" reason sets homeKeyPressed and fires onPageLeave at once, and onStop fires onPageLeave
 * only for a background exit not caused by the home key, so each exit is reported once. onResume
 * clears the flag and reports foreground true, onPause reports false, and onDestroy unregisters
 * the receiver.
 */
package com.baidu.homework.activity.live.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.LogcatHelper;
import com.syronix.common.logger.TagLogger;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.app.AppService;

import java.lang.ref.WeakReference;

public class ProcessLiveCacheHybridActivity extends LiveCacheHybridActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per activity in onCreate and nulled after unregistering in onDestroy.
     */
    private HomeKeyBroadcastReceiver homeKeyReceiver;

    /**
     * Static, so every instance notifies the same listener; when it is null or its referent has
     * been collected, every notification is a no-op.
     */
    private static WeakReference<ActivityStateListener> listenerRef;

    /**
     * Set by the home-key broadcast and cleared in onResume; it lets onStop tell a home-key exit,
     * already reported, from other exits.
     */
    private boolean homeKeyPressed = false;
    private static TagLogger log = new TagLogger("ClassPractice", true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 670, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The onTrace calls with true and false bracket the lifecycle work for the performance
        // agent.
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so the activity is fully created before broadcasts can
        // reach it.
        registerHomeKeyReceiver(this);
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onCreate", false);
    }

    private void registerHomeKeyReceiver(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 671, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards against registering a second receiver if this is called again.
        if (homeKeyReceiver != null) {
            return;
        }
        try {
            homeKeyReceiver = new HomeKeyBroadcastReceiver(context);
            // Only close-system-dialog broadcasts are accepted; their reason extra identifies the
            // home and recent-apps keys.
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            addReceiver(context, homeKeyReceiver, homeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        if (PatchProxy.proxy(new Object[]{activity, receiver, filter}, null, changeQuickRedirect, true, 672, new Class[]{Activity.class, BroadcastReceiver.class, IntentFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The registration log is written only when all three arguments are non-null; registration
        // is still attempted either way.
        if (receiver != null && activity != null && filter != null) {
            LogcatHelper.e(activity.getClass().getSimpleName() + ".addListener activity = [" + activity + "], receiver = [" + receiver + "], filter = [" + filter + "]");
        }
        try {
            // A finishing activity is skipped, because a receiver registered now would never be
            // unregistered by this flow.
            if (ActivityUtils.isActivityFinishing(activity)) {
                return;
            }
            // A null permission and null scheduler mean any sender may deliver and onReceive runs
            // on the main thread; failures are logged, not thrown.
            activity.registerReceiver(receiver, filter, null, null);
        } catch (Exception e) {
            LogcatHelper.e(e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onResume", true);
        // Cleared before notifying so that a later exit can be classified again from a fresh
        // state.
        homeKeyPressed = false;
        super.onResume();
        log.e("onResume", "onResume");

        if (listenerRef != null) {
            ActivityStateListener l = listenerRef.get();
            if (l != null) {
                l.onForegroundChanged(true);
            }
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onResume", false);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // The app-wide foreground state decides the exit: stopping behind another activity of the
        // same app leaves isFront true and reports nothing.
        boolean isFront = ServiceLoader.getService(AppService.class).isAppInForeground();
        if (isFront == false) {
            log.e("onstop", "当前页面不在前台了，需要做停留处理");
        }
        // Example: after the home key, handleHomeKey already fired onPageLeave and set the flag,
        // so this check skips a second leave event; a background exit without the home key is
        // reported here instead.
        if (listenerRef != null && !isFront && !homeKeyPressed) {
            log.e("onstop", "非home键的onstop处理");
            ActivityStateListener l = listenerRef.get();
            if (l != null) {
                l.onPageLeave();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        log.e("onPause", "onPause");

        // Reported on every pause, including when another activity of the app covers this one.
        if (listenerRef != null) {
            ActivityStateListener l = listenerRef.get();
            if (l != null) {
                l.onForegroundChanged(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        try {
            if (homeKeyReceiver != null) {
                // The field is nulled after unregistering so a repeated destroy path does not
                // unregister twice; any exception here is ignored.
                removeReceiver(ProcessLiveCacheHybridActivity.this, homeKeyReceiver);
                homeKeyReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    public static void removeReceiver(Activity activity, BroadcastReceiver receiver) {
        if (PatchProxy.proxy(new Object[]{activity, receiver}, null, changeQuickRedirect, true, 677, new Class[]{Activity.class, BroadcastReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null arguments make this a no-op; unregistering a receiver that is not registered
        // throws, and that exception is only logged.
        if (receiver == null || activity == null) {
            return;
        }
        try {
            activity.unregisterReceiver(receiver);
            LogcatHelper.e(activity.getClass().getSimpleName() + "removeListener activity = [" + activity + "], receiver = [" + receiver + "]");
        } catch (Exception e) {
            LogcatHelper.e(e.getMessage(), e);
        }
    }

    /**
     * Holds the activity through a WeakReference, so the registration alone does not keep a
     * destroyed activity reachable.
     */
    public static class HomeKeyBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<Activity> activityRef;

        public HomeKeyBroadcastReceiver(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 685, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A collected or finishing activity ignores the broadcast.
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            handleSystemDialog(activity, intent);

        }

        private void handleSystemDialog(Activity activity, Intent intent) {
            if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, 686, new Class[]{Activity.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            String action = intent.getAction();
            // The cast holds because the only construction passes this activity class; "homekey"
            // reports a leave and "recentapps" calls handleScreenOrientation.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                // A broadcast without a reason is ignored.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                if (reason.equals("homekey")) {
                    ((ProcessLiveCacheHybridActivity) activity).handleHomeKey();
                } else if (reason.equals("recentapps")) {
                    ((ProcessLiveCacheHybridActivity) activity).handleScreenOrientation();
                }
            }
        }
    }

    private void handleHomeKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log.e("onHomeKeyEvent", "点击了Home键");
        // The flag is set before the listener check, so onStop skips its leave report even when no
        // listener is present at this moment.
        homeKeyPressed = true;
        if (listenerRef == null) {
            return;
        }
        ActivityStateListener l = listenerRef.get();
        if (l != null) {
            l.onPageLeave();
        }
    }

    private void handleScreenOrientation() {
    }

    /**
     * onPageLeave fires once per exit, from the home-key broadcast or from onStop;
     * onForegroundChanged fires on every resume (true) and pause (false).
     */
    public interface ActivityStateListener {
        void onPageLeave();

        void onForegroundChanged(boolean isInForeground);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0 to pass through the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 683, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.live.web.ProcessLiveCacheHybridActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
