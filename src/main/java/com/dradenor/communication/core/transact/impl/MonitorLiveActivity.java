/*
 * Carries live-process activity state to the main process. In the live process, the
 * sendActivityToMain overloads record the count and the last activity name in liveActivityCount
 * and liveLastActivity, then send them. In the main process, receiverFromClient copies whichever
 * keys arrived into foregroundCount and actName. clearMain and clearLive reset each side's fields,
 * and clearMain also resets normalExitTag, which NormalExitLive sets.
 */
package com.dradenor.communication.core.transact.impl;

import android.os.Bundle;

import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.communication.core.util.NlogProcessUtil;

public class MonitorLiveActivity extends BaseMethod {
    private static final String TAG = "MonitorLiveActivity";

    //直播前台页面名称
    public static final String ACTIVITY_FOREGROUND_NAME = "ACTIVITY_NAME";
    //直播前台页面个数
    public static final String ACTIVITY_FOREGROUND_COUNT = "FOREGROUND_COUNT";

    //直播正常退出标记
    public static final String NORMAL_EXIT = "NORMAL_EXIT";

    //正常退出标记值
    public static volatile String normalExitTag = "0";

    //直播页面个数
    public static volatile int liveActivityCount = 0;
    public static volatile String liveLastActivity = "";

    //主进程页面个数
    public static volatile int foregroundCount = 0;

    public static volatile String actName = "";

    @Override
    public Bundle receiverFromClient(Bundle msgBundle) {
        if (msgBundle == null) {
            return new Bundle();
        }
        // -1 marks a missing count, so a message with only a name, as sent by
        // sendActivityToMain(String), leaves foregroundCount unchanged. For example, a count of 3
        // with no name sets foregroundCount to 3 and keeps actName.
        int foregroundCountTemp = msgBundle.getInt(ACTIVITY_FOREGROUND_COUNT, -1);
        if (foregroundCountTemp != -1) {
            foregroundCount = foregroundCountTemp;
        }

        // getString with a default also returns the default when the key maps to null, so a null
        // name sent by the String overload does not overwrite actName.
        String actNameTemp = msgBundle.getString(ACTIVITY_FOREGROUND_NAME, null);
        if (actNameTemp != null) {
            actName = actNameTemp;
        }

        YKPocess.L.e(TAG, "receiverFromClient " + NlogProcessUtil.getProcessName() + " foregroundCount=" + foregroundCount + " actName:" + actName);

        // The incoming Bundle is sent back as the reply.
        return msgBundle;
    }

    /**
     * 主进程释放数据
     */
    public static void clearMain() {
        //重置
        foregroundCount = 0;
        actName = "";
        normalExitTag = "0";

        YKPocess.L.e(TAG, "clearMain");
    }

    /**
     * 直播进程释放数据
     */
    public static void clearLive() {
        //重置
        liveLastActivity = "";
        liveActivityCount = 0;

        YKPocess.L.e(TAG, "clearLive");
    }



    /**
     * 直播进程页面生命周期通知主进程 在非主进程
     *
     * @param activityCount     页面统计个数
     * @param liveLastActivity  打开的最新的一个前台页面
     */
    public static Bundle sendActivityToMain(int activityCount, String liveLastActivity) {
        Bundle sendBundle = new Bundle();

        sendBundle.putInt(ACTIVITY_FOREGROUND_COUNT, activityCount);
        MonitorLiveActivity.liveActivityCount = activityCount;

        // The parameter hides the static field of the same name, so the field is reached through
        // the class name here.
        if (liveLastActivity != null) {
            MonitorLiveActivity.liveLastActivity = liveLastActivity;
            sendBundle.putString(ACTIVITY_FOREGROUND_NAME, liveLastActivity);
        }

        YKPocess.L.e(TAG, "sendActivityToMain " + NlogProcessUtil.getProcessName() + " count:" + activityCount + " actName:" + liveLastActivity);
        return transferServer(MonitorLiveActivity.class, sendBundle);
    }

    /**
     * 直播进程页面生命周期通知主进程 在非主进程
     *
     * @param activityCount  页面统计个数
     */
    public static Bundle sendActivityToMain(int activityCount) {
        Bundle sendBundle = new Bundle();

        sendBundle.putInt(ACTIVITY_FOREGROUND_COUNT, activityCount);
        MonitorLiveActivity.liveActivityCount = activityCount;

        YKPocess.L.e(TAG, "sendActivityToMain count:" + NlogProcessUtil.getProcessName() + " count:" + activityCount + " liveLastActivity=" + liveLastActivity);
        // Only the count is sent, so the main process keeps its last actName.
        return transferServer(MonitorLiveActivity.class, sendBundle);
    }

    /**
     * 直播进程最新页面生命周期通知主进程 在非主进程
     *
     * @param actName  最新的前台页面
     */
    public static Bundle sendActivityToMain(String actName) {
        Bundle sendBundle = new Bundle();

        MonitorLiveActivity.liveLastActivity = actName;
        sendBundle.putString(ACTIVITY_FOREGROUND_NAME, actName);

        // The unqualified liveLastActivity here is the static field, which was already set to
        // actName above.
        YKPocess.L.e(TAG, "sendActivityToMain " +"actName:"+ NlogProcessUtil.getProcessName() + " liveLastActivity:" + MonitorLiveActivity.liveLastActivity + " actName:" + actName + " liveLastActivity=" + liveLastActivity);
        return transferServer(MonitorLiveActivity.class, sendBundle);
    }
}
