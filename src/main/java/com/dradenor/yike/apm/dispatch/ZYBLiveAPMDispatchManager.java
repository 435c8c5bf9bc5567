/*
 * Runs the APM upload pipeline. launch restarts the monitor, capture and log managers and gives
 * the log manager two blocking queues, which it fills with performance and signaling models. It
 * then posts work on a consumer-looper Handler: one task replays data persisted by the previous
 * stop, and two self-rescheduling consumers drain fixed-size batches from those queues. The
 * consumers send each batch through the communication center with this object as delegate. The
 * callbacks below clear persisted data on success and put failed batches back on the queue. stop
 * persists leftovers to MMKV, drops pending handler work and nulls the static collections, so only
 * getInstance recreates them before the next launch.
 */
package com.dradenor.yike.apm.dispatch;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.kv.MmkvStore;
import com.dradenor.yike.apm.capture.ZYBLiveAPMCatchManager;
import com.dradenor.yike.apm.communication.IZYBLiveAPMCommunicationDelegate;
import com.dradenor.yike.apm.communication.ZYBLiveAPMBaseProtocol;
import com.dradenor.yike.apm.communication.ZYBLiveAPMProtocolPerformance;
import com.dradenor.yike.apm.communication.ZYBLiveAPMProtocolSignaling;
import com.dradenor.yike.apm.communication.core.ZYBLiveAPMCommunicationCenter;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMPerformanceModel;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMSignalingModel;
import com.dradenor.yike.apm.log.APMDebugLog;
import com.dradenor.yike.apm.log.ZYBLiveAPMLogManager;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorManager;
import com.dradenor.yike.apm.strategy.ZYBLiveAPMStrategyManager;
import com.dradenor.yike.apm.util.ZYBLiveAPMGsonUtil;
import com.dradenor.yike.apm.util.ZYBLiveAPMThreadHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ZYBLiveAPMDispatchManager implements IZYBLiveAPMCommunicationDelegate, IZYBLiveAPMDispatchManager {
    private static final String TAG = "ZYBLiveAPMDispatchManager";

    private static Boolean isCurProcessSupport = false;


    /**
     * 当前处于 运行中
     */
    private static volatile boolean isAPMRunning = false;

    /**
     * 状态：0 停止，1 运行，2 暂停
     */
    private static volatile int mApmStatus;

    /**
     * 生产者队列
     */
    private static LinkedBlockingQueue<ZYBLiveAPMPerformanceModel> mAPMCachedPerformanceQueue;
    /**
     * Filled by the log manager and drained by SignalingConsumerRunnable; failed uploads are put
     * back here by responseErrorWithDataModel.
     */
    private static LinkedBlockingQueue<ZYBLiveAPMSignalingModel>   mAPMCachedSignalingQueue;
    /**
     * 存储队列
     */
    private static List<ZYBLiveAPMPerformanceModel> mAPMStoredPerformanceQueue;
    /**
     * Holds the signaling batch restored from MMKV by StoreDataRunnable; a successful signaling
     * response empties it together with its persisted string.
     */
    private static List<ZYBLiveAPMSignalingModel>   mAPMStoredSignalingQueue;

    /**
     * 持久化存储
     */
    private MmkvStore mAPMSupprotProcessKV = new MmkvStore();

    /**
     * 队列中存在数据，并且不断向云端发送数据
     */
    private static Handler mLogHandler = new Handler(ZYBLiveAPMThreadHelper.getConsumerLooper());

    /**
     * Set true just before each send and cleared by reset and by the response callbacks for the
     * matching act ID.
     */
    private static volatile boolean isSendingPerformance;
    private static volatile boolean isSendingSignaling;
    private PerformanceConsumerRunnable mPerformanceConsumerRunnable;
    private SignalingConsumerRunnable   mSignalingConsumerRunnable;

    private StoreDataRunnable mStoreDataRunable;

    /**
     * Each call recreates any of the four collections that are null. Because clear nulls them all
     * on stop, calling getInstance again is what makes the queues usable for the next launch.
     */
    public static ZYBLiveAPMDispatchManager getInstance() {

        if (mAPMStoredPerformanceQueue == null) {
            mAPMStoredPerformanceQueue = new ArrayList<>();
        }
        if (mAPMStoredSignalingQueue == null) {
            mAPMStoredSignalingQueue = new ArrayList<>();
        }
        if (mAPMCachedPerformanceQueue == null) {
            mAPMCachedPerformanceQueue = new LinkedBlockingQueue<>();
        }
        if (mAPMCachedSignalingQueue == null) {
            mAPMCachedSignalingQueue = new LinkedBlockingQueue<>();
        }
        return ZYBLiveAPMDispatchManagerImplHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when this class is first loaded, the
     * first time getInstance returns it.
     */
    public static class ZYBLiveAPMDispatchManagerImplHolder {
        private static ZYBLiveAPMDispatchManager INSTANCE = new ZYBLiveAPMDispatchManager();

        private ZYBLiveAPMDispatchManagerImplHolder() {
        }
    }

    /**
     * Results arrive through the delegate callbacks below, which only act on act IDs 2 and 3.
     */
    public void getAPMConfig() {
        ZYBLiveAPMCommunicationCenter.getInstance().getAPMConfigWithDelegate(this);
    }

    @Override
    public int getStatus() {
        return mApmStatus;
    }

    /**
     * 开始启动APM数据流通道
     */
    @Override
    public void launch() {
        APMDebugLog.e("Grammy_APM","ZYBLiveAPMDispatchManager launch() = " );
        Arc.writeLogWithType("room", 2, TAG, "launch()", "", "", "");
        // Status is set to running before the consumers are posted, so their first run does not
        // take the paused branch.
        mApmStatus = 1;
        isAPMRunning = true;
        // 启动规则
        // 监控
        ZYBLiveAPMLogManager.getInstance().userEnterRoom();

        // Stopping before prepareToLaunch lets a repeated launch restart the monitor from a clean
        // state.
        ZYBLiveAPMMonitorManager.getInstance().stop();
        ZYBLiveAPMMonitorManager.getInstance().prepareToLaunch();
        ZYBLiveAPMMonitorManager.getInstance().launch();
        ZYBLiveAPMCatchManager.getInstance().startCatch();

        // 采集
        ZYBLiveAPMLogManager.getInstance().stop();
        // These are the same queue objects the consumers drain. They are null if stop ran and
        // getInstance was not called again.
        ZYBLiveAPMLogManager.getInstance().prepareToLaunch(mAPMCachedPerformanceQueue,
                mAPMCachedSignalingQueue);
        ZYBLiveAPMLogManager.getInstance().launch();

        // 策略
        ZYBLiveAPMStrategyManager.getInstance().updateLectureCommonParameterForLecture();

        // removeCallbacksAndMessages(null) drops every task pending on mLogHandler. It must run
        // before uploadStoredData and launchToCloudTimer post theirs, or it would remove them too.
        stopToCloudTimer();

        // 上传：上次保存的数据
        uploadStoredData();

        // 启动打点
        launchToCloudTimer();

    }

    /**
     * 上传上次保存的数据
     */
    private void uploadStoredData() {
        // One runnable instance is reused across launches.
        if (mStoreDataRunable == null) {
            mStoreDataRunable = new StoreDataRunnable(this);
        }

        mLogHandler.post(mStoreDataRunable);
    }

    /**
     * Holds the manager weakly, so a posted run does nothing if the manager has been collected.
     */
    public static class StoreDataRunnable implements Runnable {

        private final String TAG = "StoreDataRunnable";

        private WeakReference<ZYBLiveAPMDispatchManager> mDispatchManagerWf;

        StoreDataRunnable(ZYBLiveAPMDispatchManager manager) {
            mDispatchManagerWf = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            if (mDispatchManagerWf == null) {
                return;
            }
            ZYBLiveAPMDispatchManager dispatchManager = mDispatchManagerWf.get();
            if (dispatchManager == null || dispatchManager.mAPMSupprotProcessKV == null) {
                return;
            }
            // Reads the JSON written by storeCacheData under the same key and namespace.
            String performanceStr =
                    dispatchManager.mAPMSupprotProcessKV.getStringFromNamespace("APMStoredPerformanceQueue",
                            "APMSupportProcessList", true);
            // Replaces the static stored list with the deserialized one; the success callback
            // later clears it and the persisted strings.
            mAPMStoredPerformanceQueue =
                    ZYBLiveAPMGsonUtil.toList(performanceStr, new TypeToken<List<ZYBLiveAPMPerformanceModel>>() {
                    }.getType());
            // A null or empty result means nothing was persisted, so no request is sent.
            if (mAPMStoredPerformanceQueue != null && mAPMStoredPerformanceQueue.size() > 0) {
                ZYBLiveAPMCommunicationCenter instance = ZYBLiveAPMCommunicationCenter.getInstance();
                isSendingPerformance = true;
                instance.sendAPMPerformanceLog(mAPMStoredPerformanceQueue, dispatchManager);
            }

            String signalStr =
                    dispatchManager.mAPMSupprotProcessKV.getStringFromNamespace("APMStoredSignalingQueue",
                            "APMSupportProcessList", true);
            // Same restore-and-send step for signaling, independent of the performance result.
            mAPMStoredSignalingQueue =
                    ZYBLiveAPMGsonUtil.toList(signalStr, new TypeToken<List<ZYBLiveAPMSignalingModel>>() {
                    }.getType());
            if (mAPMStoredSignalingQueue != null && mAPMStoredSignalingQueue.size() > 0) {
                ZYBLiveAPMCommunicationCenter instance = ZYBLiveAPMCommunicationCenter.getInstance();
                isSendingSignaling = true;
                instance.sendAPMSignalingLog(mAPMStoredSignalingQueue, dispatchManager);
            }
        }
    }


    /**
     * Fresh runnables are created on every launch. Each keeps itself alive only by re-posting with
     * postDelayed at the end of its run.
     */
    private synchronized void launchToCloudTimer() {
        reset();
        mPerformanceConsumerRunnable = new PerformanceConsumerRunnable(this);
        mSignalingConsumerRunnable = new SignalingConsumerRunnable(this);
        mLogHandler.post(mPerformanceConsumerRunnable);
        mLogHandler.post(mSignalingConsumerRunnable);
    }

    /**
     * Since the consumers loop by re-posting themselves, removing all handler callbacks is what
     * ends them; nulling the fields only drops the references.
     */
    private synchronized void stopToCloudTimer() {
        reset();
        if (mPerformanceConsumerRunnable != null) {
            mPerformanceConsumerRunnable = null;
        }

        if (mSignalingConsumerRunnable != null) {
            mSignalingConsumerRunnable = null;
        }

        if (mLogHandler != null) {
            mLogHandler.removeCallbacksAndMessages(null);
        }

    }

    private void reset() {
        isSendingSignaling = false;
        isSendingPerformance = false;
    }

    /**
     * 性能数据定时任务runnable
     */
    public static class PerformanceConsumerRunnable implements Runnable {

        private final String TAG              = "ZYBLiveAPMPerformanceRunnable";
        private       volatile boolean     isRunning          = true;
        private       ZYBLiveAPMDispatchManager mZYBLiveAPMDispatchManager;

        PerformanceConsumerRunnable(ZYBLiveAPMDispatchManager zybLiveAPMDispatchManager) {
            this.mZYBLiveAPMDispatchManager = zybLiveAPMDispatchManager;
        }

        @Override
        public void run() {
            // Falls back to 1000 ms when the switch config or its upload_pf entry cannot be read.
            int time = 1000;
            try {
                time = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().upload_pf.time;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 暂停状态直接跳过本次
                if (mApmStatus == 2) {
                    // While paused the queue is not drained, so captured data accumulates until
                    // resume.
                    mLogHandler.postDelayed(this, time);
                    return;
                }
                // Batch size equals the interval in whole seconds. For example, 5000 ms gives 5
                // items every 5 s, 1000 ms gives 1 item, and anything under 1000 ms truncates to 0
                // and becomes 10.
                int performanceSize = time / 1000;
                if (performanceSize == 0) {
                    performanceSize = 10;
                }
                List<ZYBLiveAPMPerformanceModel> performanceDataSource = new ArrayList<>();
                // No batch is sent until at least batchSize items are queued; size is checked
                // first so the take loop finds items ready.
                if (mAPMCachedPerformanceQueue != null && mAPMCachedPerformanceQueue.size() >= performanceSize) {
                    for (int i = 0; i < performanceSize; i++) {
                        performanceDataSource.add(mAPMCachedPerformanceQueue.take());
                    }
                    ZYBLiveAPMCommunicationCenter instance = ZYBLiveAPMCommunicationCenter.getInstance();
                    isSendingPerformance = true;
                    instance.sendAPMPerformanceLog(performanceDataSource,
                            mZYBLiveAPMDispatchManager);
                }
                // An exception thrown earlier in the try jumps past this re-post, which ends the
                // loop until the next launch.
                mLogHandler.postDelayed(this, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void stop() {
            isRunning = false;
        }
    }

    /**
     * 信令数据定时任务runnable
     */
    public static class SignalingConsumerRunnable implements Runnable {

        private final String TAG              = "SignalingConsumerRunnable";
        private       volatile boolean     isRunning          = true;
        private       StringBuffer         mStrBuffer         = new StringBuffer();
        private       ZYBLiveAPMDispatchManager mZYBLiveAPMDispatchManager;

        SignalingConsumerRunnable(ZYBLiveAPMDispatchManager zybLiveAPMDispatchManager) {
            this.mZYBLiveAPMDispatchManager = zybLiveAPMDispatchManager;
        }

        @Override
        public void run() {
            try {
                // Same batching rule as performance but driven by upload_sig.time. Here the size
                // is computed before the pause check.
                int signalingSize = 10;// default
                List<ZYBLiveAPMSignalingModel> signalingDataSource = new ArrayList<>();
                int time = 1000;
                try {
                    time = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().upload_sig.time;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                signalingSize = time / 1000;

                if (signalingSize == 0) {
                    signalingSize = 10;
                }
                // 暂停状态直接跳过本次
                if (mApmStatus == 2) {
                    mLogHandler.postDelayed(this, time);
                    return;
                }
                if (mAPMCachedSignalingQueue != null && mAPMCachedSignalingQueue.size() >= signalingSize) {
                    for (int i = 0; i < signalingSize; i++) {
                        ZYBLiveAPMSignalingModel signalingModel = mAPMCachedSignalingQueue.take();
                        // Collects ro and trd of every model in the batch; the text is written to
                        // the room log once per batch and then reset.
                        if (mStrBuffer != null) {
                            mStrBuffer.append("ro= ").append(signalingModel.ro)
                                    .append(" , trd= ")
                                    .append(signalingModel.trd)
                                    .append("\n");
                        }
                        signalingDataSource.add(signalingModel);
                    }
                    //Send
                    ZYBLiveAPMCommunicationCenter instance = ZYBLiveAPMCommunicationCenter.getInstance();
                    Arc.writeLogWithType("room", 2,
                            "UploadSignal", mStrBuffer.toString(), "", "", "");
                    mStrBuffer.setLength(0);
                    isSendingSignaling = true;
                    instance.sendAPMSignalingLog(signalingDataSource,
                            mZYBLiveAPMDispatchManager);
                }
                mLogHandler.postDelayed(this, time);
            } catch (Exception e) {
                e.printStackTrace();
                // Errors are logged at level 4. As in the performance consumer, the task is not
                // re-posted after an exception.
                Arc.writeLogWithType("room", 4,
                        "SignalConsume", "信令消费异常" + e.getMessage(), "", "", "");
            }
        }

        public void stop() {
            isRunning = true;
        }

    }

    @Override
    public void stop() {
        APMDebugLog.e("Grammy_APM","ZYBLiveAPMDispatchManager stop() = " );
        // Cleared before taking the lock so pause and resume stop changing the status immediately.
        isAPMRunning = false;
        Arc.writeLogWithType("room", 2, TAG, "stop()", "", "", "");
        synchronized (this) {
            mApmStatus = 0;

            // Must run before clear, which nulls the queues; otherwise nothing would be left to
            // persist.
            storeCacheData();

            ZYBLiveAPMMonitorManager.getInstance().stop();
            ZYBLiveAPMLogManager.getInstance().stop();
            ZYBLiveAPMCatchManager.getInstance().stopCatch();

            stopToCloudTimer();// 停止后台任务

            // Clear
            clear();
        }
    }

    /**
     * Nulling the collections makes the error callback skip re-queuing and the consumers skip
     * draining until getInstance recreates them.
     */
    private void clear() {
        reset();
        mAPMStoredPerformanceQueue = null;
        mAPMStoredSignalingQueue = null;
        mAPMCachedPerformanceQueue = null;
        mAPMCachedSignalingQueue = null;
    }

    /**
     * 保存尚未上报的缓存数据
     */
    private void storeCacheData() {
        // Only non-empty queues are written. An empty queue leaves any earlier persisted string in
        // place, to be replayed on the next launch.
        if (mAPMCachedPerformanceQueue != null && mAPMCachedPerformanceQueue.size() > 0) {
            mAPMSupprotProcessKV.putStringInNamespace("APMStoredPerformanceQueue",
                    ZYBLiveAPMGsonUtil.toJSONString(mAPMCachedPerformanceQueue),
                    "APMSupportProcessList", true);
        }
        if (mAPMCachedSignalingQueue != null && mAPMCachedSignalingQueue.size() > 0) {
            mAPMSupprotProcessKV.putStringInNamespace("APMStoredSignalingQueue",
                    ZYBLiveAPMGsonUtil.toJSONString(mAPMCachedSignalingQueue),
                    "APMSupportProcessList", true);
        }
    }

    @Override
    public void pause() {
        // Only changes status while launched. The consumers see 2 and skip draining, while capture
        // keeps filling the queues.
        if(isAPMRunning)
        mApmStatus = 2;
    }

    @Override
    public void resume() {
        if(isAPMRunning)
            mApmStatus = 1;
    }

    @Override
    public void fullSpeed() {
    }

    @Override
    public void halfSpeed() {
    }

    @Override
    public void lowSpeed() {
    }

    /********************************************  IZYBLiveAPMCommunicationDelegate start *******************************************************/

    @Override
    public void responseSuccessWithDataModel(ZYBLiveAPMBaseProtocol protocol) {
        // Act ID 3 is the signaling upload and 2 the performance upload. Success clears the
        // restored list and overwrites the persisted value with an empty JSON list, so the next
        // launch sends nothing again. This also happens when the successful request was a live
        // batch, as long as the restored list is non-empty.
        switch (protocol.getActID()) {
            case 3: {
                isSendingSignaling = false;
                if (mAPMStoredSignalingQueue != null && mAPMStoredSignalingQueue.size() > 0) {
                    mAPMStoredSignalingQueue.clear();
                    mAPMSupprotProcessKV.putStringInNamespace("APMStoredSignalingQueue",
                            ZYBLiveAPMGsonUtil.toJSONString(new ArrayList<ZYBLiveAPMSignalingModel>()),
                            "APMSupportProcessList", true);
                }
            }
            break;
            case 2: {
                isSendingPerformance = false;
                if (mAPMStoredPerformanceQueue != null && mAPMStoredPerformanceQueue.size() > 0) {
                    mAPMStoredPerformanceQueue.clear();
                    mAPMSupprotProcessKV.putStringInNamespace("APMStoredPerformanceQueue",
                            ZYBLiveAPMGsonUtil.toJSONString(new ArrayList<ZYBLiveAPMPerformanceModel>()),
                            "APMSupportProcessList", true);
                }
            }
            break;
        }
    }

    @Override
    public void responseErrorWithDataModel(ZYBLiveAPMBaseProtocol protocol) {
        // A failed batch is put back at the tail of the cached queue, behind newer items, and is
        // resent in a later batch. When stop has already nulled the queue, the batch is dropped.
        switch (protocol.getActID()) {
            case 3: {
                isSendingSignaling = false;
                try {
                    List<ZYBLiveAPMSignalingModel> signalingDataSource = ((ZYBLiveAPMProtocolSignaling) protocol).getDataSource();
                    if (mAPMCachedSignalingQueue != null) {
                        for (ZYBLiveAPMSignalingModel signalingModel : signalingDataSource) {
                            mAPMCachedSignalingQueue.put(signalingModel);
                        }

                    }
                    Arc.writeLogWithType("room", 2, "APM_UPLOAD_SIGNAL", "信令数据上报错误，数据重回队列OK", "", "", "");
                } catch (Exception e) {
                    Arc.writeLogWithType("room", 4, "APM_UPLOAD_SIGNAL", "信令数据上报错误，数据重回队列异常" + e.getMessage(), "", "", "");
                }

            }
            break;
            case 2: {
                try {
                    // A protocol of another type makes this cast throw. The catch logs it, and the
                    // flag below is still cleared because it sits after the try.
                    List<ZYBLiveAPMPerformanceModel> performanceDataSource = ((ZYBLiveAPMProtocolPerformance) protocol).getDataSource();
                    if (mAPMCachedPerformanceQueue != null) {
                        for (ZYBLiveAPMPerformanceModel performanceModel : performanceDataSource) {
                            mAPMCachedPerformanceQueue.put(performanceModel);
                        }

                    }
                    Arc.writeLogWithType("room", 2, "APM_UPLOAD_PERFORMANCE", "性能数据上报错误，数据重回队列OK", "", "", "");
                } catch (Exception e) {
                    Arc.writeLogWithType("room", 4, "APM_UPLOAD_PERFORMANCE", "性能数据上报错误，数据重回队列异常" + e.getMessage(), "", "", "");
                }
                isSendingPerformance = false;
            }
            break;
        }
    }

    /**
     * Exceptions reported by the communication center leave the sending flags and queues
     * unchanged.
     */
    @Override
    public void responseExceptionWithDataModel(ZYBLiveAPMBaseModel dataModel,
                                               ZYBLiveAPMBaseProtocol protocol) {

    }

}
