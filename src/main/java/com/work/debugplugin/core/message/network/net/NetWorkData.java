/*
 * Records one API call. The name and method are fixed at construction, while the response,
 * parameters, status, time and expanded flag are filled in or toggled afterwards; getColor derives
 * the text colour from status alone.
 */
package com.work.debugplugin.core.message.network.net;

import com.work.debugplugin.base.BaseData;

import java.util.HashMap;

/**
 * 一次接口请求: 请求参数与返回, 出错 (非 200) 时以红色显示
 */
public class NetWorkData extends BaseData {
    private final String apiName;
    private final String method;
    private String response;
    private HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * Stays 0 until setStatus is called, so an entry whose status was never set is shown in red.
     */
    private int status;
    private String time;
    /**
     * Starts collapsed; only setExplend changes it.
     */
    private boolean isExplend = false;

    public NetWorkData(String apiName, String method) {
        this.apiName = apiName;
        this.method = method;
    }

    public String getApiName() {
        return apiName;
    }

    public String getMethod() {
        return method;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        // Null becomes an empty map, so getParamsMap never returns null; a non-null map is stored
        // itself.
        this.paramsMap = paramsMap == null ? new HashMap<String, String>() : paramsMap;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isExplend() {
        return isExplend;
    }

    public void setExplend(boolean explend) {
        isExplend = explend;
    }

    public int getColor() {
        // ARGB colours: 200 gives opaque dark grey, and any other status, 404 or 0 for example,
        // gives opaque red.
        return status == 200 ? 0xff222222 : 0xffff0000;
    }
}
