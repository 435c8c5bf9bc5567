/*
 * Keeps one shared APM configuration: two stored URLs, for performance and signaling logs, and the
 * current switch model. setSwitchConfig stores the model and then rebuilds its room_switch_map
 * from the room_switch fields. The map therefore always reflects the most recently set model, and
 * is empty only if no model has been set. The instance comes from a holder class, and callers
 * reach it only through getInstance.
 */
package com.dradenor.yike.apm.datamodel.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSwitchModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: Config的管理类
 */
public class ZYBLiveAPMConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the holder's instance unless a Robust patch supplies another result.
     */
    public static ZYBLiveAPMConfigManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19301, new Class[0], ZYBLiveAPMConfigManager.class);
        if (patchProxyResult.isSupported) {
            return (ZYBLiveAPMConfigManager) patchProxyResult.result;
        }
        return ZYBLiveAPMConfigManagerHolder.INSTANCE;
    }

    public static class ZYBLiveAPMConfigManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ZYBLiveAPMConfigManager INSTANCE = new ZYBLiveAPMConfigManager();

        private ZYBLiveAPMConfigManagerHolder() {
        }
    }

    /**
     * The private constructor means the holder's field is the only way to get an instance.
     */
    private ZYBLiveAPMConfigManager() {
    }

    /**
     * 设置性能日志请求URL
     */
    private String mPerformanceURL;

    public String getPerformanceURL() {
        return mPerformanceURL;
    }

    public void setPerformanceURL(String url) {
        mPerformanceURL = url;
    }

    /**
     * 设置信令日志请求URL
     */
    private String mSingalingURL;

    public String getSingalURL() {
        return mSingalingURL;
    }

    public void setSingalURL(String url) {
        mSingalingURL = url;
    }

    /**
     * Builds a new map with keys spelled exactly like the ZYBLiveAPMRoomSwitchItem field names,
     * including "studycreationRoom". It replaces room_switch_map wholesale, so entries that
     * arrived with the data are lost. When no config is set, it does nothing.
     */
    private void convertRoomSwitch() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19302, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (mSwitchConfig != null) {
            Map<String, String> map = new HashMap();
            map.put("type_default", mSwitchConfig.room_switch.type_default);
            map.put("middle", mSwitchConfig.room_switch.middle);
            map.put("primary", mSwitchConfig.room_switch.primary);
            map.put("mvp", mSwitchConfig.room_switch.mvp);
            map.put("hxmvp", mSwitchConfig.room_switch.hxmvp);
            map.put("newmvproom", mSwitchConfig.room_switch.newmvproom);
            map.put("hxteachermvproom", mSwitchConfig.room_switch.hxteachermvproom);
            map.put("creationroom", mSwitchConfig.room_switch.creationroom);
            map.put("hxcreationroom", mSwitchConfig.room_switch.hxcreationroom);
            map.put("studycreationRoom", mSwitchConfig.room_switch.studycreationRoom);
            mSwitchConfig.room_switch_map = map;
        }
    }

    private ZYBLiveAPMSwitchModel mSwitchConfig;

    public ZYBLiveAPMSwitchModel getSwitchConfig() {
        return mSwitchConfig;
    }

    /**
     * The config is stored before conversion because convertRoomSwitch reads mSwitchConfig.
     * Passing null clears the config and skips the conversion.
     */
    public void setSwitchConfig(ZYBLiveAPMSwitchModel switchConfig) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{switchConfig}, this, changeQuickRedirect, false, 19303, new Class[]{ZYBLiveAPMSwitchModel.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        mSwitchConfig = switchConfig;
        convertRoomSwitch();
    }
}
