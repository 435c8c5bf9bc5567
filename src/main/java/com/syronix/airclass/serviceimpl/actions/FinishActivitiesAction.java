/*
 * Finishes the most recent activities held by ActivityTracker when a ResultCallback delivers a
 * count, then drops them from the list.
 */
package com.syronix.airclass.serviceimpl.actions;

import android.app.Activity;

import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.router.service.spi.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FinishActivitiesAction implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FinishActivitiesAction() {
    }

    @Override
    public void onResult(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 9386, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<Activity> activities = ActivityTracker.getActivities();
        //结束num个activity
        int len = activities.size();
        // Takes the last num entries: with 5 tracked and num 2, that is indices 3 and 4. A num of
        // 0 finishes nothing, and a num above the size or below zero makes subList throw.
        List<Activity> toFinish = activities.subList(len - num, len);
        for (Activity activity : toFinish) {
            activity.finish();
        }
        activities.removeAll(toFinish);
    }

}
