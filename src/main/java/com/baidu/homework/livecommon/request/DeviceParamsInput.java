/*
 * Wraps an existing request input and adds device details and shared global parameters without
 * overriding anything the wrapped input already sets. The constructor copies the wrapped input's
 * class, URL, method and cache settings, re-adds its extra headers and fills deviceParams.
 * getParams merges in order: the wrapped params, then HwRequest's global params, then the device
 * params, with each layer only filling keys that are still absent. toString appends to the wrapped
 * input's string any merged keys it does not already contain.
 */
package com.baidu.homework.livecommon.request;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.DeviceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceParamsInput extends InputBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InputBase baseInput;
    /**
     * Holds platformId, ram, deviceModel and isLivePrintLog once the constructor has run.
     */
    private Map<String, String> deviceParams = new ConcurrentHashMap<String, String>(1);
    private Map<String, String> extHeaders;

    public DeviceParamsInput(InputBase baseInput, boolean printLog) {
        this.baseInput = baseInput;
        this.__aClass = baseInput.__aClass;
        this.__url = this.baseInput.__url;
        this.__method = this.baseInput.__method;
        this.__forceMethod = baseInput.__forceMethod;
        this.__needCache = baseInput.__needCache;
        extHeaders = baseInput.getExtHeaders();

        // extHeaders must be read from the wrapped input before this call, because addExtHeaders
        // iterates that field.
        addExtHeaders();
        addDeviceParams(printLog);
    }

    private void addDeviceParams(boolean printLog) {
        if (PatchProxy.proxy(new Object[]{new Byte(printLog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7323, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tablets report platform id 3 and other devices report 1.
        int ipad = DensityUtil.isTablet(LiveCommonManager.getApplication()) ? 3 : 1;
        deviceParams.put("platformId", String.valueOf(ipad));
        deviceParams.put("ram", String.valueOf(DeviceInfo.getTotalMemory(LiveCommonManager.getApplication())));
        deviceParams.put("deviceModel", DeviceInfo.getDeviceModel());
        // Stored as the text "true" or "false"; HwRequest's response interceptor looks for
        // "isLivePrintLog=true" in the full URL to decide whether to log the body.
        deviceParams.put("isLivePrintLog", printLog + "");

    }

    private void addExtHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (extHeaders != null) {
            for (Map.Entry<String, String> entry : extHeaders.entrySet()) {
                addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7325, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getParams is recomputed on each call, so the string reflects the current global params.
        Map<String, Object> tempParams = getParams();

        String originParams;
        String newParamStr;
        if (tempParams != null && !tempParams.isEmpty()) {
            originParams = baseInput.toString();
            StringBuilder builder = new StringBuilder(originParams);
            for (Map.Entry<String, Object> entry : tempParams.entrySet()) {
                String itemStr = String.format("%s=", entry.getKey());
                //去重处理
                if (originParams.contains(itemStr)) {
                    continue;
                }
                builder.append("&").append(itemStr).append(entry.getValue());
            }
            newParamStr = builder.toString();
            return newParamStr;
        }

        return baseInput.toString();
    }

    @Override
    public Map<String, Object> getParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7326, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        //1.baseInput
        Map<String, Object> newParams = baseInput.getParams();

        //2.globalParams
        HashMap<String, ParamEntry> gParams = HwRequest.getGlobalParams();
        if (gParams != null && gParams.size() > 0) {
            for (Map.Entry<String, ParamEntry> entry : gParams.entrySet()) {
                ParamEntry p = entry.getValue();
                // Keys from the wrapped input win; a global param is added only when its key is
                // not already present.
                if (!newParams.containsKey(p.getKey())) {
                    newParams.put(p.getKey(), p.getValue());
                }
            }
        }

        //3.device info
        if (deviceParams != null && !deviceParams.isEmpty()) {
            for (Map.Entry<String, String> entry : deviceParams.entrySet()) {
                // Device values have the lowest priority: a platformId already set by the wrapped
                // input or by a global param is kept.
                if (!newParams.containsKey(entry.getKey())) {
                    newParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return newParams;
    }
}
