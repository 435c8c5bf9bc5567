/*
 * Holds the tool's configuration and a snapshot of app and device information. DebugInfoBuilder
 * creates a DebugInfoStore, whose constructor already collects once, and lets the caller set a
 * pair listener. build then hands that same store to a new DebugInfo and collects again. DebugInfo
 * exposes the store's handlers, lookup tables and info list, and refresh collects again into the
 * same map.
 */
package com.work.debugplugin.config;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.debug.MatrixInfoUtils;
import com.work.debugplugin.config.listener.DefaultUrlHandler;
import com.work.debugplugin.config.listener.LogForwarder;
import com.work.debugplugin.config.listener.ParamsProvider;
import com.work.debugplugin.config.listener.PairListener;
import com.work.debugplugin.config.listener.SignalListener;
import com.work.debugplugin.config.listener.UrlHandler;
import com.work.debugplugin.config.listener.ViewProvider;
import com.work.debugplugin.base.Pair;
import com.work.debugplugin.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class DebugInfo {
    private final DebugInfoStore store;

    public static class DebugInfoStore {
        private ParamsProvider dataSource;
        /**
         * The default handler has no fallback, so URLs go through the app action dispatcher.
         */
        private UrlHandler urlHandler = new DefaultUrlHandler(null);
        private PairListener pairListener;
        /**
         * Insertion-ordered, so toPairList returns entries in the order collect put them.
         */
        private LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
        private SignalListener signalListener;
        private ViewProvider viewProvider;
        private LinkedList<Integer> filteredCodes = new LinkedList<>();
        private LinkedHashMap<Integer, String> labels = new LinkedHashMap<>();
        private LinkedList<String> history = new LinkedList<>();

        public DebugInfoStore() {
            collect();
        }

        //收集数据
        public void collect() {
            // Runs the device collection before any device getter below is read.
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            deviceInfo.collectInfo(AppContext.getContext());

            // The map is rebuilt on every call, so values from an earlier collect do not remain.
            if (!infoMap.isEmpty()) {
                infoMap.clear();
            }
            // Provider params go in first. A built-in key with the same name replaces the value
            // but keeps the provider's position, because LinkedHashMap keeps the original
            // insertion order when a key is put again. For example, a provider entry channel=x is
            // overwritten by the app channel yet stays first.
            if (dataSource != null) {
                HashMap<String, String> dataMap = dataSource.getParams();
                if (dataMap != null) {
                    infoMap.putAll(dataMap);
                }
            }
            Activity topActivity = LiveCommonManager.getTopActivity();
            infoMap.put("", "");
            // The activity entry appears only when a top activity exists.
            if (topActivity != null) {
                infoMap.put("activity", topActivity.getClass().getSimpleName());
            }
            infoMap.put("vcName", LiveCommonManager.getVersionName());
            infoMap.put("vcCode", String.valueOf(LiveCommonManager.getVersionCode()));
            infoMap.put("channel", LiveCommonManager.getChannel());
            infoMap.put("uid", "" + LiveCommonManager.getInstance().getUserId());
            infoMap.put("cuid", LiveCommonManager.getCuid());
            infoMap.put("did", MatrixInfoUtils.getDid());
            infoMap.put("adid", MatrixInfoUtils.getAdid());
            infoMap.put("oaid", MatrixInfoUtils.getOaid());
            infoMap.put("", LiveCommonManager.getUserName());
            infoMap.put("host", LiveCommonManager.getHost());
            infoMap.put("devName", deviceInfo.getDeviceName());
            infoMap.put("screen", deviceInfo.getResolution());
            infoMap.put("osName", deviceInfo.getOsVersion());
            infoMap.put("manufacturer", deviceInfo.getManufacturer());
            infoMap.put("board", deviceInfo.getBoard());
            infoMap.put("phoneModel", deviceInfo.getModel());
            infoMap.put("netOperator", deviceInfo.getOperator());
            infoMap.put("cpu", deviceInfo.getCpu());
            infoMap.put("unTime", deviceInfo.getBootTime());
            infoMap.put("systemBrightness", deviceInfo.getBrightness());
            infoMap.put("storageInfo", deviceInfo.getDiskInfo());
            infoMap.put("jvmMemoryInfo", deviceInfo.getJvmMemory());
            infoMap.put("memoryInfo", deviceInfo.getSystemMemory());
            infoMap.put("isWifiProxy", deviceInfo.getProxy());
            infoMap.put("webViewInfo", deviceInfo.getWebViewUa());
            infoMap.put("macIp", deviceInfo.getMacAddress());
            // Reads the public static userAgent field; a null value is replaced before it goes
            // into the map.
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "";
            }
            infoMap.put("userAgent", userAgent);
        }

        public ArrayList<Pair<String, String>> toPairList() {
            ArrayList<Pair<String, String>> infoList = new ArrayList<>();
            for (Map.Entry<String, String> stringStringEntry : infoMap.entrySet()) {
                infoList.add(new Pair<>(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
            return infoList;
        }

        public PairListener getPairListener() {
            return pairListener;
        }

        /**
         * Wraps the listener in a LogForwarder so each key-value pair also reaches the message
         * bus. The listener must not be null, since LogForwarder calls it without a check.
         */
        public void setPairListener(PairListener pairListener) {
            this.pairListener = new LogForwarder(pairListener);
        }

        public SignalListener getSignalListener() {
            return this.signalListener;
        }
    }

    public static class DebugInfoBuilder {
        private DebugInfoStore store;

        public DebugInfoBuilder() {
            store = new DebugInfoStore();
        }

        public DebugInfoBuilder setPairListener(PairListener pairListener) {
            store.setPairListener(pairListener);
            return this;
        }

        /**
         * Collects again after construction so the snapshot reflects the moment of build.
         */
        public DebugInfo build() {
            DebugInfo instance = new DebugInfo(this);
            store.collect();
            return instance;
        }
    }

    /**
     * Shares the builder's store instead of copying it, so later builder calls also affect this
     * instance.
     */
    public DebugInfo(DebugInfoBuilder builder) {
        store = builder.store;
    }

    public SignalListener getSignalListener() {
        return store.getSignalListener();
    }

    public PairListener getPairListener() {
        return store.getPairListener();
    }

    public UrlHandler getUrlHandler() {
        return store.urlHandler;
    }

    public ArrayList<Pair<String, String>> getInfoItems() {
        return store.toPairList();
    }

    public ViewProvider getViewProvider() {
        return store.viewProvider;
    }

    public void refresh() {
        store.collect();
    }

    public boolean isFiltered(int signalCode) {
        return store.filteredCodes.contains(signalCode);
    }

    /**
     * Returns null for a code that has no label.
     */
    public String getLabel(int signalCode) {
        return store.labels.get(signalCode);
    }

    /**
     * Returns the live list, so changes made by callers alter the stored history.
     */
    public LinkedList<String> getHistory() {
        return store.history;
    }

    public static String getToolTitle() {
        return "示例应用 * 示例平台 Android 客户端调试工具 1.1.0";
    }

    /**
     * Public and static, read by each collect on any store.
     */
    public static String userAgent;
}
