/*
 * Implements AppConfig with pass-through or empty answers: URLs go out unchanged; cookies, input
 * and errors are ignored; the token and user agent are empty. What it does derive comes from
 * Config's current host on each call, so a host switched through Config.setHost shows up at once.
 */
package com.baidu.homework.base;

import android.net.Uri;
import android.text.TextUtils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * The plain network config: requests go to Config's host over Volley's HurlStack, with no extra
 * cookies, headers, signing or error handling. NetConfigImpl builds the app's own on it.
 */
public class DefaultNetworkConfig implements AppConfig {
    @Override
    public String buildRequestUrl(Request req, String url) {
        return url;
    }

    @Override
    public void appendCookies(Type type, List<String> list) {
    }

    @Override
    public void appendInput(InputBase input, ArrayList<String> params, StringBuilder result) {
    }

    @Override
    public String encodeUrl(String url) {
        return getHostList();
    }

    @Override
    public String getBaseUrl() {
        return Config.getBaseUrl();
    }

    @Override
    public String getHostList() {
        return Config.getBaseUrl();
    }

    @Override
    public HurlStack.UrlRewriter getUrlRewriter() {
        return null;
    }

    @Override
    public HttpStack getNetworkStack() {
        return null;
    }

    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public SSLSocketFactory getSocketFactory() {
        return null;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getCurrentHost() {
        return Uri.parse(Config.getHost()).getHost();
    }

    @Override
    public boolean isHttpsEnabled() {
        // Decided by the configured host's scheme, not by the URL of any single request.
        return Config.getHost().startsWith("https://");
    }

    @Override
    public String joinParams(List<String> list) {
        // Joins with "; " as a Cookie header does, so ["a=1", "b=2"] becomes "a=1; b=2" and an
        // empty list gives "".
        return TextUtils.join("; ", list);
    }

    @Override
    public String resolveUrl(String url) {
        return Config.resolveUrl(url);
    }

    @Override
    public void handleRequestError(Request req, CommonErrorCode errorCode) {
    }

    @Override
    public void setCookies(String url) {
    }

    @Override
    public <T> T wrap(T value) {
        // Both wrap overloads hand the value back as it is, whatever runOnUiForce says.
        return value;
    }

    @Override
    public <T> T wrap(T value, boolean runOnUiForce) {
        return value;
    }

    @Override
    public void reportStat(String url, int method, long cost, long startTime) {
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public void submitInput(InputBase input, ApiRequest<?> request) {
    }

    @Override
    public NetSettings getNetSettings() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new mutable map on every call, so a caller that adds to it changes no other request.
        return new HashMap<>();
    }
}
