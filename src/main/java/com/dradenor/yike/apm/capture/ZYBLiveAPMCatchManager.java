/*
 * Gives callers one entry point for feeding APM events and room lifecycle calls into the log,
 * switch and dispatch managers. The single instance lives in a holder class, while the
 * signal-monitoring flag and the common data model are static fields. startCatch sets the flag
 * from the switch config, catchFEInformation checks it, and stopCatch clears it. Each method that
 * calls PatchProxy returns early when a registered patch handles the call.
 */
package com.dradenor.yike.apm.capture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMCommonModel;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMCoursewareModel;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSwitchModel;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.dispatch.ZYBLiveAPMDispatchManager;
import com.dradenor.yike.apm.dispatch.ZYBLiveAPMSwitchManager;
import com.dradenor.yike.apm.log.APMDebugLog;
import com.dradenor.yike.apm.log.ZYBLiveAPMLogManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class ZYBLiveAPMCatchManager {
    private static final String TAG = "ZYBLiveAPMCatchManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs once, when the holder builds its instance; it resets the static flag and creates the
     * shared common model.
     */
    private ZYBLiveAPMCatchManager() {
        isSignalCatch = false;
        mCommonData = new ZYBLiveAPMCommonModel();

    }

    public static class ZYBLiveAPMCatchManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is first initialised, which getInstance triggers, so the
         * instance is created lazily without explicit locking.
         */
        private static ZYBLiveAPMCatchManager INSTANCE = new ZYBLiveAPMCatchManager();

        private ZYBLiveAPMCatchManagerHolder() {
        }
    }


    /**
     * 当前用户进入应用是否需要信令APM监控
     */
    private static volatile boolean isSignalCatch = false;

    private static ZYBLiveAPMCoursewareModel mApmCoursewareModel;

    public static ZYBLiveAPMCatchManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19283, new Class[]{}, ZYBLiveAPMCatchManager.class);
        if (result.isSupported) {
            return (ZYBLiveAPMCatchManager) result.result;
        }
        return ZYBLiveAPMCatchManagerHolder.INSTANCE;
    }

    private static ZYBLiveAPMCommonModel mCommonData;

    public ZYBLiveAPMCommonModel getCommonData() {
        return mCommonData;
    }

    /**
     * Retained only in source; callers pass plain ints, so no runtime check limits values to these
     * codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZYBLiveAPMLogUnusualCode {
        // 正常
        int NONE = 0;
        // 崩溃
        int CRASH = 1;
        // 卡顿
        int LAGGY = 2;
        // webview 宿主进程被kill
        int WEBVIEWDEAD = 3;
        // 进房失败
        int ENTERROOMFAILED = 4;
        // 推拉流失败
        int PUSHORPULLFAILED = 5;
        // 退出直播间
        int QUITLIVEROOM = 6;
        // 切前台
        int TOFOREGROUND = 7;
        // 切后台
        int TOBACKGROUND = 8;
        // 卡顿(由前端端原生侧统计)
        int LAGGYFROMFE = 9;
        // 截屏
        int SCREENCAPTURE = 10;
        // 直播课课件推拉流失效,直播不可用
        int LIVEPROCESSSTATUS = 11;
    }

    /**
     * Channel codes for where an event came from; catchFEInformation always passes FE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZYBLiveAPMLogActiveChannelCode {
        int NATIVE = 0;
        int FE = 1;
    }

    public void warmupCatchModule() {

    }


    public void startCatch() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19284, new Class[]{}, void.class).isSupported) {
            return;
        }
        try {
            // Monitoring is on only when signal.match equals 1. Any other value leaves it off, as
            // does an exception anywhere in the lookup chain, such as a null link.
            isSignalCatch = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().signal.match == 1;
        } catch (Exception e) {
            e.printStackTrace();
            isSignalCatch = false;
        }
    }


    public boolean canSignalCatch() {
        return isSignalCatch;

    }

    public void stopCatch() {
        // Clears only the flag; catchFEInformation then drops data until startCatch reads the
        // config again.
        isSignalCatch = false;
    }

    /**
     * 由前端回传FE异常
     *
     * @param monitorData
     * @param unusualCode
     */
    public void catchFEInformation(String monitorData, @ZYBLiveAPMLogUnusualCode int unusualCode) {
        if (PatchProxy.proxy(new Object[]{monitorData, new Integer(unusualCode)}, this, changeQuickRedirect, false, 19285, new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }

        // FE data is dropped unless startCatch turned monitoring on. monitorData becomes the smt
        // value, the channel is fixed to FE, unusualCode fills the signal-type slot, and no map is
        // passed.
        if (isSignalCatch) {
            ZYBLiveAPMLogManager.getInstance().generateEventWithSignalingData(monitorData, ZYBLiveAPMLogActiveChannelCode.FE, unusualCode, null);
        }
    }


    /**
     * liveAPM switch 透传参数接口
     *
     * @param liveAPMSwitchModel
     */
    public void liveAPMUserEnterRoom(ZYBLiveAPMSwitchModel liveAPMSwitchModel) {
        if (PatchProxy.proxy(new Object[]{liveAPMSwitchModel}, this, changeQuickRedirect, false, 19286, new Class[]{ZYBLiveAPMSwitchModel.class}, void.class).isSupported) {
            return;
        }
        APMDebugLog.e("Grammy_APM", "liveAPMUserEnterRoom() apmSwitchModel = " + liveAPMSwitchModel);
        // The switch model is logged first, then parsed by the switch manager; this call does not
        // change isSignalCatch.
        ZYBLiveAPMSwitchManager.getInstance().parseSwitchConfig(liveAPMSwitchModel);

    }

    /**
     * 用户退出直播间
     */
    public void userQuitRoomProcess() {
        // The quit event is generated after the log manager's reset and before dispatch polling
        // stops; isSignalCatch is not cleared here.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19287, new Class[]{}, void.class).isSupported) {
            return;
        }

        //Sdk开关复位
        ZYBLiveAPMLogManager.getInstance().userLeaveRoom();

        //生成退出直播间事件
        ZYBLiveAPMLogManager.getInstance().generatePerformanceEventWithSituation(ZYBLiveAPMLogUnusualCode.QUITLIVEROOM, null);


        // 停止上报轮询任务
        ZYBLiveAPMDispatchManager.getInstance().stop();
    }

    /**
     * 性能数据日志输入
     *
     * @param eventCode
     * @param eventData
     */
    public void performanceEventWithSituation(@ZYBLiveAPMLogUnusualCode int eventCode, Map<String, String> eventData) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventCode), eventData}, this, changeQuickRedirect, false, 19288, new Class[]{int.class, Map.class}, void.class).isSupported) {
            return;
        }

        // This is not gated by isSignalCatch: the map is written to the room log, then the code
        // and map go unchanged to the log manager.
        Arc.writeLogWithType("room", 2, TAG, "performanceEventWithSituation eventData = " + eventData, "", "", "");
        ZYBLiveAPMLogManager.getInstance().generatePerformanceEventWithSituation(eventCode, eventData);
    }

    /**
     * 信令数据日志输入
     *
     * @param smtValue   透传字段
     * @param pageType   上报渠道
     * @param signalType 信令类型
     * @param signalData
     */

    public void generateEventWithSignalingData(String smtValue,
                                               @ZYBLiveAPMLogActiveChannelCode int pageType,
                                               int signalType,
                                               Map<String, String> signalData) {
        if (PatchProxy.proxy(new Object[]{smtValue, new Integer(pageType), new Integer(signalType), signalData}, this, changeQuickRedirect, false, 19289, new Class[]{String.class, int.class, int.class, Map.class}, void.class).isSupported) {
            return;
        }
        // Unlike catchFEInformation, this forwards all four arguments without checking
        // isSignalCatch.
        ZYBLiveAPMLogManager.getInstance().generateEventWithSignalingData(smtValue, pageType, signalType, signalData);
    }


}
