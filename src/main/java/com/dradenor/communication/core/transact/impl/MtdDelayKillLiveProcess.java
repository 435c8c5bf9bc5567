/*
 * Lets the live process ask the main process to kill it after a delay. delayKillProcess sends the
 * caller's pid. In the main process, receiverFromClient stores that pid, clears isKillProcess and
 * posts a 5000 ms task on the main looper that calls killProcess. checkLiveProcess cancels pending
 * work on the handler and kills at once unless killProcess has already run, so the kill does not
 * fire twice after the task has run.
 */
package com.dradenor.communication.core.transact.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;

/**
 * 优化 延迟杀死直播进程
 *
 */
public class MtdDelayKillLiveProcess extends BaseMethod {
    private static final String TAG = "YKProcess_DelayKillLiveProcess";
    //子进程id Key
    private static final String LIVE_PROCESS_ID_TAG = "liveProcessId";
    // 延迟杀死子进程 延迟时间
    private static final int DELAY_TIME = 5000;

    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static int LIVE_PROCESS_ID = 0;
    /**
     * Set by killProcess and cleared by each new request, so checkLiveProcess skips the kill only
     * after the delayed task has fired.
     */
    private static volatile boolean isKillProcess = false;

    @Override
    public Bundle receiverFromClient(Bundle msgBundle) {
        // 获取子进程id
        LIVE_PROCESS_ID = msgBundle.getInt(LIVE_PROCESS_ID_TAG);

        isKillProcess = false;
        // 在主进程里面启动延迟的任务
        mHandler.postDelayed(mDelayExitProcessRunnable, DELAY_TIME);

        YKPocess.L.e(TAG, "主进程：【 接收到子进程 '延迟杀死' 通知 】 pid " + LIVE_PROCESS_ID);
        return null;
    }

    /**
     * 进程间通信
     * 子进程：发送 通知到主进程，主进程在延迟 杀死子进程
     */
    public static void delayKillProcess() {
        int pid = Process.myPid();
        Bundle sendBundle = new Bundle();
        sendBundle.putInt(LIVE_PROCESS_ID_TAG, pid);
        YKPocess.L.e(TAG, "子进程：【 开始发送 '延迟杀死' 通知到主进程 】 pid " + pid);
        transferServer(MtdDelayKillLiveProcess.class, sendBundle);
    }

    /**
     * 主进程：注销 提交的 延迟任务 并且 开始杀死进程
     */
    public static void checkLiveProcess() {
        if (mHandler != null) {
            YKPocess.L.e(TAG, "主进程：【 开始取消 '延迟杀死' 任务 】 pid " + LIVE_PROCESS_ID);
            // A null token removes every callback and message on this handler. That also covers
            // tasks posted by other instances, since each instance owns its own
            // mDelayExitProcessRunnable.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (!isKillProcess) {
            // 手动开启杀死进程
            YKPocess.L.e(TAG, "主进程：【 立即开始 '杀死子进程' 任务 】 pid " + LIVE_PROCESS_ID);
            killProcess();
        }
    }

    /**
     * 延迟杀死进程 任务
     */
    private Runnable mDelayExitProcessRunnable = new Runnable() {
        @Override
        public void run() {
            YKPocess.L.e(TAG, "主进程：【 开始执行 '杀死子进程' 任务 】 pid " + LIVE_PROCESS_ID);
            // 开始杀死进程
            killProcess();
        }
    };

    private static void killProcess() {
        isKillProcess = true;
        try {
            Process.killProcess(LIVE_PROCESS_ID);
        } catch (Exception e) {
            YKPocess.L.e(TAG, "主进程：【 killProcess 】 " + "error  " + e.getMessage());
        }
    }
}
