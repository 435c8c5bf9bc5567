/*
 * Routes HTTP-related settings and actions through one static AppConfig, so network code never
 * calls the app directly. Other than setProvider and isHostWhitelisted, each public method passes
 * its arguments to the matching AppConfig method through getProvider and returns that result
 * unchanged. The provider is shared static state: setProvider installs one, and if none was set,
 * the first call fetches it from AppContext and keeps it.
 */
package com.baidu.homework.base;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.json.ApiRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.http.HttpStack;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * base：  http相关配置跟app耦合代理类，只在该类中对app进行调用，其他类直接使用该类提供出来的方法。统一系统和app
 */

public class HttpConfigProxy {
    /**
     * Holds the active configuration. It stays null until setProvider runs or getProvider first
     * falls back to AppContext.
     */
    private static AppConfig provider;

    /**
     * Replaces any current provider, including one already loaded from AppContext, and every later
     * call uses the new one.
     */
    public static void setProvider(AppConfig appConfig) {
        provider = appConfig;
    }
        /*地址的接口*/
    /**
     * 获取对应的host list
     */
    public static String getHostList() {
        return getProvider().getHostList();
    }

    /**
     * 对url 进行签名
     */
    public static String signUrl(String url) {
        return getProvider().encodeUrl(url);
    }

    /**
     * http stack
     */
    public static HttpStack getNetworkStack() {
        return getProvider().getNetworkStack();
    }

    public static HurlStack.UrlRewriter getUrlRewriter() {
        return getProvider().getUrlRewriter();
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return getProvider().getSocketFactory();
    }

    public static Proxy getProxy() {
        return getProvider().getProxy();
    }

    /* 拼接url时获取host*/
    public static String getCurrentHost() {
        return getProvider().getCurrentHost();
    }

    public static boolean isHostWhitelisted() {
        // The null guards keep contains from running on null. contains is a substring test on the
        // host-list string: with list "a.com,b.com" and current host "b.com" the result is true,
        // and a host that is only part of a listed name also matches.
        return getHostList() != null && getCurrentHost() != null && getHostList().contains(getCurrentHost());
    }

    public static void buildParams(InputBase input, ArrayList<String> params, StringBuilder wrapping) {
        getProvider().appendInput(input, params, wrapping);
    }

    /**
     * 发送请求
     *
     * @param base 请求实例
     */
    public static void sendRequest(InputBase base, ApiRequest<?> apiRequest) {
        getProvider().submitInput(base, apiRequest);
    }

    /**
     * 服务统计
     *
     * @param uri         具体接口
     * @param requestType 请求类型
     * @param cost        耗时
     * @param start       开始时间
     */
    public static void logStat(String uri, int requestType, long cost, long start) {
        getProvider().reportStat(uri, requestType, cost, start);
    }

    public static <T> T decorate(T value) {
        return getProvider().wrap(value);
    }

    public static String encode(String encoded) {
        return getProvider().resolveUrl(encoded);
    }

    public static <T> T decorateConditionally(T value, boolean runOnUiForce) {
        return getProvider().wrap(value, runOnUiForce);
    }

    public static void handleRequestError(Request request, CommonErrorCode errorCode) {
        getProvider().handleRequestError(request, errorCode);
    }


    public static void appendCookies(Type type, List<String> cookies) {
        getProvider().appendCookies(type, cookies);
    }

    public static void setCookies(String url) {
        getProvider().setCookies(url);
    }

    /**
     * Returns the provider's user-agent string, not a separate version field.
     */
    public static String getAppVersion() {
        return getProvider().getUserAgent();
    }

    public static String getBaseUrl() {
        return getProvider().getBaseUrl();
    }

    public static String resolveUrl(Request request, String query) {
        return getProvider().buildRequestUrl(request, query);
    }

    public static String joinParams(List<String> params) {
        return getProvider().joinParams(params);
    }

    public static boolean isHttpsEnabled() {
        return getProvider().isHttpsEnabled();
    }

    public static String getDeviceToken() {
        return getProvider().getToken();
    }

    public static Map<String, String> getHeaders() {
        return getProvider().getHeaders();
    }

    /**
     * Only a call made while provider is null asks AppContext, and the result is cached. If
     * AppContext also yields null, the next call asks again.
     */
    private static AppConfig getProvider() {
        if (provider == null) {
            provider = AppContext.getAppConfig();
        }
        return provider;
    }

}
