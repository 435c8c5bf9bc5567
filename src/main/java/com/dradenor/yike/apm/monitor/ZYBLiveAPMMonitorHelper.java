/*
 * Builds the table that tells ZYBLiveAPMMonitorManager which eye class to instantiate for each
 * monitor type. registerEyes reads this map and creates one instance per entry through a public
 * no-argument constructor, so only types listed here ever get an eye.
 */
package com.dradenor.yike.apm.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.monitor.base.IZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfCPU;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfFD;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfFPS;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfLowPower;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfMediaCarton;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfMemory;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfNet;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfRunloop;
import com.dradenor.yike.apm.monitor.core.ZYBLiveAPMEyeOfThread;
import com.dradenor.yike.apm.monitor.core.screen.ZYBLiveAPMEyeOfScreenRecord;
import com.dradenor.yike.apm.monitor.core.screen.ZYBLiveAPMEyeOfScreenShot;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>Title: ZYBLiveAPMMonitorHelper</p>
 * <p>Description: 性能测试类型配置</p>
 */
public class ZYBLiveAPMMonitorHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A new map is built on every call, so a caller may change the result without affecting later
     * calls.
     */
    public static Map<ZYBLiveAPMMonitorType, Class<? extends IZYBLiveAPMBaseEye>> getEyeClass(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 19341, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            // LinkedHashMap keeps insertion order, so registerEyes visits types in the order
            // below; the manager then stores eyes in a HashMap, so that order does not carry over
            // to prepare, launch or stop.
            Map<ZYBLiveAPMMonitorType, Class<? extends IZYBLiveAPMBaseEye>> classMap = new LinkedHashMap<>();
            classMap.put(ZYBLiveAPMMonitorType.FPS, ZYBLiveAPMEyeOfFPS.class);
            classMap.put(ZYBLiveAPMMonitorType.MEMORY, ZYBLiveAPMEyeOfMemory.class);
            classMap.put(ZYBLiveAPMMonitorType.CPU, ZYBLiveAPMEyeOfCPU.class);
            classMap.put(ZYBLiveAPMMonitorType.THREAD, ZYBLiveAPMEyeOfThread.class);
            classMap.put(ZYBLiveAPMMonitorType.FD, ZYBLiveAPMEyeOfFD.class);

            classMap.put(ZYBLiveAPMMonitorType.NETWORK, ZYBLiveAPMEyeOfNet.class);
            classMap.put(ZYBLiveAPMMonitorType.POWER, ZYBLiveAPMEyeOfLowPower.class);
            // CATON is backed by ZYBLiveAPMEyeOfRunloop, and getMonitorData reads its report as
            // ZYBLiveAPMEyeOfRunLoopModel.
            classMap.put(ZYBLiveAPMMonitorType.CATON, ZYBLiveAPMEyeOfRunloop.class);
            classMap.put(ZYBLiveAPMMonitorType.SCREENRECORD, ZYBLiveAPMEyeOfScreenRecord.class);
            classMap.put(ZYBLiveAPMMonitorType.SCREENCAPTURE, ZYBLiveAPMEyeOfScreenShot.class);
            // SIGNAL and APPSTATE have no entry, so getEye returns null for them.
            classMap.put(ZYBLiveAPMMonitorType.MEDIACARTON, ZYBLiveAPMEyeOfMediaCarton.class);

            return classMap;
        }
    }
}
