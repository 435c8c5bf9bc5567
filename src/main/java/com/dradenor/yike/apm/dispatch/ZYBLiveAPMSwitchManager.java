/*
 * Holds a switch configuration model and, once the room type is known, decides whether performance
 * monitoring should run. parseSwitchConfig only stores the model. parseSwitchWithRoomType later
 * passes it to ZYBLiveAPMConfigManager, asks ZYBLiveAPMStrategyManager five separate questions,
 * and calls launch or stop on ZYBLiveAPMDispatchManager. The stored model is the only state the
 * two calls share, so they must run in that order.
 */
package com.dradenor.yike.apm.dispatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSwitchModel;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.log.APMDebugLog;
import com.dradenor.yike.apm.strategy.ZYBLiveAPMStrategyManager;

/**
 * <p>Title: ZYBLiveAPMSwitchManager</p>
 * <p>Description: 性能测试总开关的业务管理器</p>
 */
public class ZYBLiveAPMSwitchManager {
    /**
     * PatchProxy checks this field at the top of every method below; when a patch covers the
     * method, isSupported is true and the patched result replaces the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ZYBLiveAPMSwitchManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 19317, new Class[0], ZYBLiveAPMSwitchManager.class);
        if (result.isSupported) {
            return (ZYBLiveAPMSwitchManager) result.result;
        } else {
            // The JVM initialises the holder class on first access, so the single instance is
            // created lazily and only once.
            return ZYBLiveAPMSwitchManager.ZYBLiveAPMSwitchManagerImplHolder.INSTANCE;
        }
    }

    private ZYBLiveAPMSwitchModel mSwitchModel;

    public static class ZYBLiveAPMSwitchManagerImplHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ZYBLiveAPMSwitchManager INSTANCE = new ZYBLiveAPMSwitchManager();

        private ZYBLiveAPMSwitchManagerImplHolder() {
        }
    }

    /**
     * <p>Title: parseSwitchConfig</p>
     * <p>Description: 保存总开关配置，但不启动总开关</p>
     * <p>Param: [apmConfigModel]</p>
     * <p>Return: void</p>
     */
    public void parseSwitchConfig(ZYBLiveAPMSwitchModel apmConfigModel) {
        if (PatchProxy.proxy(new Object[]{apmConfigModel}, this, changeQuickRedirect, false, 19318, new Class[]{ZYBLiveAPMSwitchModel.class}, Void.TYPE).isSupported) {
            return;
        }

        APMDebugLog.e("Grammy_APM", "parseSwitchConfig() apmConfigModel = " + apmConfigModel);
        Arc.writeLogWithType("room",2,"ZYBLiveAPMSwitchManager", "parseSwitchConfig()", "", "", "");

        // Only stored here; nothing starts until parseSwitchWithRoomType runs.
        this.mSwitchModel = apmConfigModel;
    }

    /**
     * <p>Title: parseSwitchWithRoomType</p>
     * <p>Description: 必须等roomType确定后，才能配置开关</p>
     * <p>Param: [roomType]</p>
     * <p>Return: void</p>
     */
    public void parseSwitchWithRoomType(String roomType) {
        if (PatchProxy.proxy(new Object[]{roomType}, this, changeQuickRedirect, false, 19319, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // If parseSwitchConfig has not run yet, mSwitchModel is still null, and that null is what
        // gets handed to the config manager.
        APMDebugLog.e("Grammy_APM", "parseSwitchWithRoomType() apmConfigModel = "+mSwitchModel+", roomType = " + roomType);

        //更新开关配置项
        ZYBLiveAPMConfigManager.getInstance().setSwitchConfig(mSwitchModel);

        // 以下判断都走一遍，不短路
        boolean needLaunch = true;
        boolean mainSwitch = ZYBLiveAPMStrategyManager.getInstance().strategyForMainSwitch();
        boolean osOpen = ZYBLiveAPMStrategyManager.getInstance().strategyForSystem();
        boolean deviceOpen = ZYBLiveAPMStrategyManager.getInstance().strategyForDevice();
        boolean roomTypeOpen = ZYBLiveAPMStrategyManager.getInstance().strategyForRoomType(roomType);
        boolean appidOpen = ZYBLiveAPMStrategyManager.getInstance().strategyForAppId();
        // needLaunch ends true only if all five results are true; for example mainSwitch true,
        // osOpen true, deviceOpen false gives false, so the else branch calls stop().
        needLaunch &= mainSwitch;
        needLaunch &= osOpen;
        needLaunch &= deviceOpen;
        needLaunch &= roomTypeOpen;
        needLaunch &= appidOpen;

        if (needLaunch) {
            // 开启性能监控总开关
            ZYBLiveAPMDispatchManager.getInstance().launch();
        }else{
            ZYBLiveAPMDispatchManager.getInstance().stop();
        }
    }
}
