/*
 * Holds the APM switch configuration as fields mapped by Gson. Feature items carry time and match
 * values, the two filter items hold black lists, and heavy_stack adds resource thresholds.
 * room_switch holds one string flag per room type. ZYBLiveAPMConfigManager copies those flags into
 * room_switch_map whenever a config is set, replacing any map that came with the data.
 */
package com.dradenor.yike.apm.datamodel;

import com.google.gson.annotations.SerializedName;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desc: 开关配置项
 */
public class ZYBLiveAPMSwitchModel extends ZYBLiveAPMBaseModel {
    public int render_monitor_switch;
    public ZYBLiveAPMSwitchItem pf;
    public ZYBLiveAPMSwitchItem signal;
    public ZYBLiveAPMSwitchItem upload_sig;
    public ZYBLiveAPMSwitchItem upload_pf;
    public ZYBLiveAPMSwitchItem db;
    /**
     * When deserializing, Gson accepts either the "laggyMonitor" or the "monitor_laggy" key; when
     * serializing it writes "laggyMonitor".
     */
    @SerializedName(value = "laggyMonitor", alternate = {"monitor_laggy"})
    public ZYBLiveAPMSwitchItem laggyMonitor;
    public int total_match;
    public Map<String, String> room_switch_map;
    /**
     * Reads "app_id" or "appId" and writes "app_id".
     */
    @SerializedName(value = "app_id", alternate = {"appId"})
    public List<String> app_id;
    public ZYBLiveAPMDeviceFilterItem device_filter;
    public ZYBLiveAPMSystemFilterItem system_filter;
    public ZYBLiveAPMHeavyStackSwitchItem heavy_stack;
    /**
     * This starts as a default instance with every flag "1".
     * ZYBLiveAPMConfigManager.convertRoomSwitch reads its fields directly, so it must not be null
     * when a config is set.
     */
    public ZYBLiveAPMRoomSwitchItem room_switch = new ZYBLiveAPMRoomSwitchItem();

    /**
     * The classes with default values are static, so Gson runs their field initializers; the
     * others are inner, non-static classes, so each instance holds a reference to its enclosing
     * switch model.
     */
    public class ZYBLiveAPMSwitchItem implements Serializable {
        public int time;
        public int match;
    }

    public static class ZYBLiveAPMRoomSwitchItem implements Serializable {
        public String type_default = "1";
        public String middle = "1";
        public String primary = "1";
        public String mvp = "1";
        public String hxmvp = "1";
        public String newmvproom = "1";
        public String hxteachermvproom = "1";
        public String creationroom = "1";
        public String hxcreationroom = "1";
        public String studycreationRoom = "1";
    }

    public static class ZYBLiveAPMDeviceFilterItem implements Serializable {
        /**
         * Starts empty rather than null when the data has no list.
         */
        public List<String> black_list = new ArrayList<>();
    }

    public static class ZYBLiveAPMSystemFilterItem implements Serializable {
        public List<String> black_list = new ArrayList<>();
    }

    public class ZYBLiveAPMHeavyStackSwitchItem implements Serializable {
        public int time;
        public int match;
        public int mem;
        public int cpu;
        public int fd;
        public int thread;
        public int collect_count;
    }
}
