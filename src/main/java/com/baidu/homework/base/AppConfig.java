/*
 * Declares the settings and hooks a network layer can pull from the app through one object. They
 * cover URL building, resolving and encoding, cookie and input-parameter assembly, and the choice
 * of host, HTTPS, proxy, socket factory and HTTP stack. They also cover request error handling,
 * per-request statistics, user agent and extra headers. AppInfoProvider.getConfig hands out the
 * instance via Config.getNetworkConfig. Both wrap overloads return a value of the type they
 * receive.
 */
package com.baidu.homework.base;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.json.ApiRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.http.HttpStack;
import com.baidu.homework.settings.NetSettings;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public interface AppConfig {
    String buildRequestUrl(Request req, String url);

    void appendCookies(Type type, List<String> list);

    void appendInput(InputBase input, ArrayList<String> params, StringBuilder result);

    String encodeUrl(String url);

    String getBaseUrl();

    String getHostList();

    /**
     * In Volley, HurlStack passes every request URL through a non-null rewriter before connecting,
     * so returning null here leaves URLs unchanged.
     */
    HurlStack.UrlRewriter getUrlRewriter();

    HttpStack getNetworkStack();

    Proxy getProxy();

    SSLSocketFactory getSocketFactory();

    String getToken();

    String getCurrentHost();

    boolean isHttpsEnabled();

    String joinParams(List<String> list);

    String resolveUrl(String url);

    void handleRequestError(Request req, CommonErrorCode errorCode);

    void setCookies(String url);

    <T> T wrap(T value);

    <T> T wrap(T value, boolean runOnUiForce);

    /**
     * Reports one finished request: its URL, HTTP method, elapsed time and start time.
     */
    void reportStat(String url, int method, long cost, long startTime);

    String getUserAgent();

    void submitInput(InputBase input, ApiRequest<?> request);

    NetSettings getNetSettings();

    Map<String, String> getHeaders();
}
