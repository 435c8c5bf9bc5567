/*
 * Owns the set of monitor eyes and drives them as a group. prepareToLaunch must come first: it
 * instantiates one eye per entry of ZYBLiveAPMMonitorHelper.getEyeClass() into mEyeMap and asks
 * each eye to prepare. launch and stop then fan out to every registered eye, and getMonitorData
 * pulls each eye's report and flattens selected fields into one ZYBLiveAPMMonitorReportModel.
 * Before registration the map is empty, so launch and stop do nothing and getMonitorData returns
 * an unfilled report. One shared instance is reached through getInstance.
 */
package com.dradenor.yike.apm.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.yike.apm.monitor.base.IZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfCPUModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfFDModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfFPSModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfLowPowerModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfMediaCartonModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfMemoryModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfNetModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfRunLoopModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenRecordModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenShotModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfThreadModel;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMMonitorReportModel;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>Title: ZYBLiveAPMMonitorManager</p>
 * <p>Description: 性能监控逻辑入口，负责提供操作的管理</p>
 */
public class ZYBLiveAPMMonitorManager implements IZYBLiveAPMMonitorManager {

    /**
     * Per-class patch hook consulted by PatchProxy at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ZYBLiveAPMMonitorManager";

    public static ZYBLiveAPMMonitorManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 19342, new Class[0], ZYBLiveAPMMonitorManager.class);
        if (result.isSupported) {
            return (ZYBLiveAPMMonitorManager) result.result;
        } else {
            return ZYBLiveAPMMonitorManager.ZYBLiveAPMMonitorManagerImplHolder.INSTANCE;
        }
    }

    public static class ZYBLiveAPMMonitorManagerImplHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when getInstance first touches the holder class; JVM class initialisation makes
         * this happen once.
         */
        private static ZYBLiveAPMMonitorManager INSTANCE = new ZYBLiveAPMMonitorManager();

        private ZYBLiveAPMMonitorManagerImplHolder() {
        }
    }

    /** 各监控单元的容器 */
    private HashMap<ZYBLiveAPMMonitorType, IZYBLiveAPMBaseEye> mEyeMap = new HashMap<>();

    /**
     * 启动性能测试
     */
    @Override
    public void launch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19343, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // HashMap iteration order is unspecified, so eyes start in no guaranteed order; if one
            // eye's launch throws, the exception escapes, later eyes stay unlaunched and the log
            // line is skipped.
            Iterator<IZYBLiveAPMBaseEye> eyeIterator = this.mEyeMap.values().iterator();
            //对容器内的数据一一启动
            while (eyeIterator.hasNext()) {
                IZYBLiveAPMBaseEye eye = eyeIterator.next();
                eye.launch();
            }

            Arc.writeLogWithType("room", 2, TAG, "launch()", "", "", "");
        }
    }

    /**
     * 停止性能测试
     */
    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19344, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            //对容器内的数据一一停止
            Iterator<IZYBLiveAPMBaseEye> eyeIterator = this.mEyeMap.values().iterator();

            while (eyeIterator.hasNext()) {
                IZYBLiveAPMBaseEye eye = eyeIterator.next();
                // stop does not clear mEyeMap, so a later launch restarts the same eye instances.
                eye.stop();
            }

            Arc.writeLogWithType("room", 2, TAG, "stop()", "", "", "");
        }
    }

    /**
     * 注册监控单元，并让每个单元做启动准备
     */
    @Override
    public void prepareToLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19345, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Registration runs before the prepare loop so every eye created here receives
            // prepareForLaunch. Calling this again replaces each entry with a new instance, and
            // the replaced eyes are no longer reachable from this manager.
            this.registerEyes();
            Iterator<IZYBLiveAPMBaseEye> eyeIterator = this.mEyeMap.values().iterator();

            while (eyeIterator.hasNext()) {
                IZYBLiveAPMBaseEye eye = eyeIterator.next();
                eye.prepareForLaunch();
            }
        }
    }

    /**
     * 获取监控数据
     */
    @Override
    public ZYBLiveAPMMonitorReportModel getMonitorData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19346, new Class[0], ZYBLiveAPMMonitorReportModel.class);
        if (result.isSupported) {
            return (ZYBLiveAPMMonitorReportModel) result.result;
        } else {
            // The report is created up front so a partly filled one is still returned if reading
            // any eye fails.
            ZYBLiveAPMMonitorReportModel reportModel = new ZYBLiveAPMMonitorReportModel();

            // All reads share one try block, so the first failure skips every later field; a
            // failure can be a null eye from getEye or a report of an unexpected type. For
            // example, if the MEMORY eye could not be constructed, fps, lag and the CPU fields are
            // filled, while memory, thread, FD and everything after keep their defaults.
            try {
                ZYBLiveAPMEyeOfFPSModel fpsModel = (ZYBLiveAPMEyeOfFPSModel)this.getEye(ZYBLiveAPMMonitorType.FPS).getReport();
                reportModel.fps = fpsModel.realTimeFps;
                reportModel.lag = fpsModel.caton;
                ZYBLiveAPMEyeOfCPUModel cpuModel = (ZYBLiveAPMEyeOfCPUModel)this.getEye(ZYBLiveAPMMonitorType.CPU).getReport();
                reportModel.cpuUsage = cpuModel.usageOfCPU;
                reportModel.coresCount = cpuModel.coreCount;
                reportModel.activeCoresCount = cpuModel.activeCoreCount;
                reportModel.calcedCpuUsage = cpuModel.usageOfCalcedCPU;
                ZYBLiveAPMEyeOfMemoryModel memoryModel = (ZYBLiveAPMEyeOfMemoryModel)this.getEye(ZYBLiveAPMMonitorType.MEMORY).getReport();
                reportModel.memoryOfSystem = memoryModel.memoryOfTotal;
                reportModel.memoryOfAppUsed = memoryModel.memoryOfAppUsed;
                reportModel.percentOfAppUsedMemory = memoryModel.memoryOfUsedPercent;
                ZYBLiveAPMEyeOfThreadModel threadModel = (ZYBLiveAPMEyeOfThreadModel)this.getEye(ZYBLiveAPMMonitorType.THREAD).getReport();
                reportModel.threadCount = threadModel.threadCount;
                ZYBLiveAPMEyeOfFDModel fdModel = (ZYBLiveAPMEyeOfFDModel)this.getEye(ZYBLiveAPMMonitorType.FD).getReport();
                reportModel.fdCount = fdModel.fdCount;
                ZYBLiveAPMEyeOfRunLoopModel catonModel = (ZYBLiveAPMEyeOfRunLoopModel)this.getEye(ZYBLiveAPMMonitorType.CATON).getReport();
                reportModel.mainThreadTime = catonModel.timeIntervalOfMainLoop;
                ZYBLiveAPMEyeOfLowPowerModel powerModel = (ZYBLiveAPMEyeOfLowPowerModel)this.getEye(ZYBLiveAPMMonitorType.POWER).getReport();
                reportModel.lowBattery = powerModel.lowBattery;
                ZYBLiveAPMEyeOfNetModel netModel = (ZYBLiveAPMEyeOfNetModel)this.getEye(ZYBLiveAPMMonitorType.NETWORK).getReport();
                reportModel.netType = netModel.netType;
                ZYBLiveAPMEyeOfScreenShotModel screenShotModel = (ZYBLiveAPMEyeOfScreenShotModel)this.getEye(ZYBLiveAPMMonitorType.SCREENCAPTURE).getReport();
                reportModel.userScreenShot = screenShotModel.userScreenShot;
                // updateModel runs only after userScreenShot has been copied, so this report
                // carries the value read before that update.
                this.getEye(ZYBLiveAPMMonitorType.SCREENCAPTURE).updateModel();
                ZYBLiveAPMEyeOfScreenRecordModel screenRecordModel = (ZYBLiveAPMEyeOfScreenRecordModel)this.getEye(ZYBLiveAPMMonitorType.SCREENRECORD).getReport();
                reportModel.userScreenRecord = screenRecordModel.userScreenRecord;
                // Unlike the other eyes, the media eye's report is kept as a whole object instead
                // of selected fields.
                reportModel.mediaCartonModel = (ZYBLiveAPMEyeOfMediaCartonModel)this.getEye(ZYBLiveAPMMonitorType.MEDIACARTON).getReport();
            } catch (Exception e) {
                // Exceptions are only printed; the caller gets no signal that the report is
                // incomplete.
                e.printStackTrace();
            }

            return reportModel;
        }
    }

    /**
     * 注册监控单元
     */
    public void registerEyes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19347, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            Arc.writeLogWithType("room", 2, TAG, "registerEyes()", "", "", "");
            // The helper builds a fresh map on each call, which is iterated here in insertion
            // order.
            Map<ZYBLiveAPMMonitorType, Class<? extends IZYBLiveAPMBaseEye>> classMap = ZYBLiveAPMMonitorHelper.getEyeClass();
            Set<ZYBLiveAPMMonitorType> typeSet = classMap.keySet();
            Iterator<ZYBLiveAPMMonitorType> typeIterator = typeSet.iterator();

            while (typeIterator.hasNext()) {
                ZYBLiveAPMMonitorType type = typeIterator.next();

                // The try sits inside the loop, so a type whose class cannot be instantiated is
                // skipped and the remaining types still register.
                try {
                    Class<? extends IZYBLiveAPMBaseEye> itemClass = classMap.get(type);
                    if (itemClass != null) {
                        // getConstructor finds only a public no-argument constructor; an eye class
                        // without one throws NoSuchMethodException, which is caught below.
                        Constructor<?> constructor = itemClass.getConstructor();
                        IZYBLiveAPMBaseEye eye = (IZYBLiveAPMBaseEye) constructor.newInstance();
                        // put replaces any eye already registered for this type.
                        this.mEyeMap.put(type, eye);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 获取对应监控单元
     * @param type
     * @param <T>
     * @return
     */
    public <T extends IZYBLiveAPMBaseEye> T getEye(ZYBLiveAPMMonitorType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 19348, new Class[]{ZYBLiveAPMMonitorType.class}, IZYBLiveAPMBaseEye.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else {
            // Returns null for a type that was never registered, such as SIGNAL or APPSTATE, and
            // for every type before prepareToLaunch.
            IZYBLiveAPMBaseEye result = this.mEyeMap.get(type);
            if (result != null) {
                // The cast to T is unchecked; a mismatch with the caller's expected type shows up
                // as a ClassCastException where the result is used.
                return (T) result;
            }
            return null;
        }
    }
}
