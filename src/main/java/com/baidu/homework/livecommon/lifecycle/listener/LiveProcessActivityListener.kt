/*
 * Counts this process's started activities so MonitorLiveActivity learns when it comes to the
 * foreground and goes to the background. Each start adds one and each stop removes one. The first
 * start after the count reaches zero sends the current count, and returning to zero sends 0 and
 * re-arms the first-start flag. Every resume also sends the resumed activity's simple class name.
 * Building the listener calls MonitorLiveActivity.clearLive() before any callback can arrive.
 */
package com.baidu.homework.livecommon.lifecycle.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dradenor.communication.core.YKPocess
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity

class LiveProcessActivityListener : Application.ActivityLifecycleCallbacks {
    // 记录 Activity 数量
    private var activityCount = 0
    // 第一个Activity
    private var isFirstStart = true


    init {
        MonitorLiveActivity.clearLive()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // 每当有 Activity 启动，counter 增加
        activityCount++
        YKPocess.L.e(TAG, "onActivityStarted: appCount = $activityCount  ${activity.javaClass.simpleName}")
        // Example: A starts (count 1, sent), B starts (2, not sent), A stops (1), B stops (0,
        // sends 0 and resets the flag).
        if (isFirstStart) {
            isFirstStart = false
            MonitorLiveActivity.sendActivityToMain(activityCount)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        YKPocess.L.e(TAG, "onActivityResumed: ${activity.javaClass.simpleName}")
        // This is sent on every resume, not only the first, so switching between activities
        // reports each one.
        MonitorLiveActivity.sendActivityToMain(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // 每当有 Activity 停止，counter 减少
        activityCount--
        YKPocess.L.e(TAG, "onActivityStopped: appCount = $activityCount")
        // 判断 activityCount 是否为 0 以确定 App 是否在前台
        if (activityCount == 0) {
            // App 进入后台
            isFirstStart = true
            MonitorLiveActivity.sendActivityToMain(0)
        }
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        const val TAG = "LiveProcessActivityListener"
    }
}
