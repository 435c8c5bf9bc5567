/*
 * Watches activity lifecycle events and asks Arc to upload its buffered logs to the cloud when a
 * screen is resumed or stopped. Resume always requests an lcs_record upload. Stop branches on
 * whether the current process is the ':live' one: there, room logs go up when the record activity
 * stops. In the main process, room logs go up when the index activity stops, but only if
 * background upload is on and LiveProcessActiveTask reports no live connection. Any error is
 * written to the room log instead of propagating.
 */
package com.syronix.arc.gate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArcActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private final String TAG = "ArcActivityLifecycleCallback";
    private final String INDEX_ACTIVITY_NAME = "com.baidu.homework.activity.index.IndexActivity";
    private static final String  LIVE_PROCESS_ACTIVITY_NAME = "RecordProcessActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // When a patch registered in changeQuickRedirect handles this call, its result stands and
        // the body is skipped; the same check opens every non-empty method in these files.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9604, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Throwable is caught so no upload failure can escape into the activity's lifecycle; the
        // exception message, which may be null, is passed on as it is.
        try {
            Arc.logWannaToCloudWithType("lcs_record");
        } catch (Throwable e) {
            Arc.writeLogWithType("room", 4, TAG, e.getMessage(), "", "", "");
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9605, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null process name, or a null canonical name (anonymous and local classes have
            // none), throws NullPointerException, which the catch below absorbs.
            String currentProcessName = AppInfoUtils.getProcessName(AppContext.getContext());//当前进程名称
            if (currentProcessName.contains(":live")) {
                // Matched by suffix only, so any class whose canonical name ends in
                // RecordProcessActivity triggers the room upload in the ':live' process.
                if (activity.getClass().getCanonicalName().endsWith(LIVE_PROCESS_ACTIVITY_NAME)) {
                    Arc.logWannaToCloudWithType("room");
                }
            } else {
                // Room logs are uploaded from here only when background upload is on, the live
                // service is not reported connected, and the stopped activity is exactly
                // IndexActivity.
                if(Arc.isBackgroudUpload()){
                    if (!LiveProcessActiveTask.getInstance().isLiveProcessActive() && activity.getClass().getCanonicalName().equals(INDEX_ACTIVITY_NAME)) {
                        Arc.logWannaToCloudWithType("room");
                    }
                }
                // This upload runs on every stop in the main process, whatever the branch above
                // decided.
                Arc.logWannaToCloudWithType("lcs_record");
            }
        } catch (Throwable e) {
            Arc.writeLogWithType("room", 4, TAG, e.getMessage(), "", "", "");
        }

    }
}
