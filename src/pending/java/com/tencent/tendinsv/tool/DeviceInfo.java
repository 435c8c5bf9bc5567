/*
 * Supplies device and app details through a lazily created singleton, keeping each value in a
 * static volatile field shared by the whole process. Package name, OS version, model, brand and
 * channel are read on first use and then reused. The SIM count is refreshed at most once per
 * two-second window. The operator type is either read on every call or cached under a lock,
 * depending on a config flag.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.os.Build;

import com.tencent.tendinsv.utils.CacheCleaner;
import com.tencent.tendinsv.utils.NsvLogger;

public final class DeviceInfo {
    public static final String EMPTY = "";
    private static volatile DeviceInfo instance = null;
    private static volatile String networkType = null;
    private static volatile String operatorType = null;
    private static volatile String deviceId = null;
    private static volatile String serialNumber = null;
    private static volatile String deviceBrand = null;
    private static volatile String deviceModel = null;
    private static volatile String osVersion = null;
    private static volatile String packageName = null;
    private static volatile String appChannel = null;
    private static volatile int simCount = 0;
    /**
     * Starting at zero makes the first elapsed time huge, so the first getSimCount call always
     * reads the count.
     */
    private static volatile long lastSimCountTime = 0;
    private static volatile String subscriberId = null;
    private static volatile String macAddress = null;
    private static volatile String ipAddress = null;

    private DeviceInfo() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * that only one instance is created and published.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public String getPackageName(Context context) {
        // There is no lock here, so concurrent first calls may each read the package name and
        // store it.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
        NsvLogger.debug("LogInfoDnsNSVTask", "current version", osVersion);
        return osVersion;
    }

    public String getAppChannel(Context context) {
        // A null result from ChannelHelper leaves the field null, so the lookup is retried on the
        // next call.
        if (appChannel == null) {
            appChannel = ChannelHelper.getChannel(context);
        }
        return appChannel;
    }

    public int getSimCount(Context context) {
        // the SIM count is re-read at most once every two seconds
        long time = System.currentTimeMillis() - lastSimCountTime;
        // The comparison is strict. If the last read was at 1000 ms, a call at 3500 ms (2500
        // elapsed) refreshes, while calls at 2900 or 3000 ms return the cached count.
        if (time > 2 * 1000) {
            lastSimCountTime = System.currentTimeMillis();
            simCount = CacheCleaner.getSimCount(context);
        }
        NsvLogger.debug("LogInfoDnsNSVTask", "current simCount", simCount, time);
        return simCount;
    }

    public String getDeviceModel() {
        if (deviceModel == null) {
            deviceModel = Build.MODEL;
        }
        NsvLogger.debug("LogInfoDnsNSVTask", "current device", deviceModel);
        return deviceModel;
    }

    public String getDeviceBrand() {
        if (deviceBrand == null) {
            deviceBrand = Build.BRAND;
        }
        NsvLogger.debug("LogInfoDnsNSVTask", "current deviceName", deviceBrand);
        return deviceBrand;
    }

    public String getOperatorType(Context context) {
        // with "operator_sub" set the operator is read on every call, otherwise it is cached
        if (CacheCleaner.isConfigEnabled(context, "operator_sub")) {
            operatorType = CacheCleaner.getOperatorType(context);
        } else if (operatorType == null) {
            synchronized (DeviceInfo.class) {
                // Re-checked inside the lock so that threads that queued behind the first one
                // reuse its result instead of reading again.
                if (operatorType == null) {
                    operatorType = CacheCleaner.getOperatorType(context);
                }
            }
        }
        // In the cached branch this fallback is stored, so once the lookup fails, later calls keep
        // returning it. With "operator_sub" enabled it is overwritten on every call.
        if (operatorType == null) {
            operatorType = "Unknown_Operator";
        }
        NsvLogger.debug("LogInfoDnsNSVTask", "current Operator Type", operatorType);
        return operatorType;
    }
}
