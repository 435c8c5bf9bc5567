/*
 * Resolves the user agent once, when the class loads, and keeps it both raw and with non-printable
 * characters escaped. It also builds ad-exchange request inputs from device, location and app
 * values. Tracking ping URLs are sent with the raw user agent as a header. The static block looks
 * in memory, then stored preferences, then the WebView, and saves a freshly read value so later
 * launches skip the WebView. Pings go through a lazily created singleton into the shared
 * FileDownloader queue.
 */
package com.baidu.homework.activity.init.device;

import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.activity.init.InitLogger;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.ValuesUtils;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.baidu.homework.router.CommonInfoServiceImpl.UserAgentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserAgentInitTask extends DeviceInfo{

    public static String userAgent = "";

    /**
     * Set once in the static block; later changes to userAgent do not update it.
     */
    public static final String escapedUserAgent;

    private static UserAgentInitTask instance;

    static {
        Log.v("DispatcherLog","BaseSdkInitTask initUserAgent static start");
        userAgent = initUserAgent();
        // Must run after userAgent is assigned, since it escapes that value.
        escapedUserAgent = escapeUnicode(userAgent);
        Log.v("DispatcherLog","BaseSdkInitTask initUserAgent static end");
    }

    /**
     * 初始化 userAgent
     */
    private static String initUserAgent() {
            // In the static block userAgent still holds its empty initial value, so this path is
            // not taken there.
            if (!TextUtils.isEmpty(userAgent)) {
                Log.v("DispatcherLog","BaseSdkInitTask initUserAgent【1】from memory");
                return userAgent;
            }
            userAgent = PreferenceUtils.getString(CommonPreference.KEY_WEB_UA);
            if (TextUtils.isEmpty(userAgent)) {
                Log.v("DispatcherLog","BaseSdkInitTask initUserAgent【2】form webView");
                userAgent = getUserAgent(AppContext.getContext());
                // Stored even when empty. Because an empty stored value counts as absent, the
                // WebView lookup is retried on the next launch.
                PreferenceUtils.setString(CommonPreference.KEY_WEB_UA, userAgent);
            } else {
                Log.v("DispatcherLog","BaseSdkInitTask initUserAgent UA【3】from sp");
            }
        return userAgent;
    }

    /**
     * 将 userAgent 的 unicode 码转为可识别字符串
     */
    static String escapeUnicode(String input)
    {
        StringBuilder b = new StringBuilder();
        int len = input.length();
        for (int i = 0 ; i < len ; i++)
        {
            char c = input.charAt(i);
            if (c > 31 && c < 127) {
                b.append(c);
            }
            else
            {
                b.append(String.format("\\u%04x" , (int) c));
            }
        }
        return b.toString();
    }


    public static UserAgentInitTask getInstance() {
        // The inner check stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (UserAgentInitTask.class){
                if (instance == null) {
                    instance = new UserAgentInitTask();
                }
            }
        }
        return instance;
    }

    public static class PingRequest extends StringRequest {
        public PingRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(url, listener, errorListener);
            // Caching is off so every ping reaches the server.
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap();
            // Reads the static raw userAgent when the request is sent, not the escaped form.
            headers.put("User-Agent", userAgent);
            return headers;
        }

    }

    public static  AdxAdExchange.Input buildInput(String oid) {
        // One random UUID serves as both the session id and the impression id.
        String requestID = UUID.randomUUID().toString();
        return buildAdxInput(oid, requestID, requestID, false);
    }

    /**
     * 构建 Input (the values in AdxAdExchange.Input.buildInput's order: the device id as deviceid,
     * the app's version code as avc; the connection type is not known here)
     */
    public static  AdxAdExchange.Input buildAdxInput(String oid, String sessionID, String impID, boolean isDel) {
        String blankIdentifier = getBlankIdentifier();
        String blankSecondary = getBlankSecondary();
        int cityCode = DeviceInfo.getCityCode();
        // True only on MIUI, in which case the MIUI name is sent in place of an empty string.
        boolean isQ = OsTypeUtil.OsType.MIUI.equals(OsTypeUtil.getOsType());
        Point point = getScreenSize(AppContext.getContext());
        // Arguments are positional, so inserting or moving one shifts every field after it. The
        // city code goes in twice, once as an int and once as text. The two blank values become
        // 0.0 when empty, without calling parseDouble.
        return AdxAdExchange.Input.buildInput(
                Build.BRAND,
                Build.MODEL,
                oid,
                sessionID,
                DeviceInfo.getFixedValue(),
                getCityCode(),
                0,
                "",
                2,
                4,
                1,
                userAgent,
                AppContext.getVersionName(),
                String.valueOf(cityCode),
                0,
                0,
                UserAgentUtil.getDeviceCode(),
                point.x,
                point.y,
                AppContext.getContext().getPackageName(),
                0,
                TextUtils.isEmpty(blankIdentifier) ? 0D : Double.parseDouble(blankIdentifier),
                TextUtils.isEmpty(blankSecondary) ? 0D : Double.parseDouble(blankSecondary),
                Build.VERSION.RELEASE,
                AppContext.getContext().getResources().getDisplayMetrics().density,
                DeviceUtils.getDeviceId(),
                "",
                AppContext.getChannel(),
                "",
                DeviceUtils.getAndroidId(),
                "",
                0,
                0,
                0,
                impID,
                isQ ? OsTypeUtil.OsType.MIUI.name() : "",
                AppContext.getVersionCode(),
                0,
                0,
                "",
                isDel ? 1 : 0,
                "",
                "",
                "",
                "",
                DeviceUtils.isTablet(AppContext.getContext())?2:1,
                "",
                "",
                AppStoreInfo.getStoreVersionCode(),
                "",
                DeviceInfo.getGradeId(),
                "",
                "",
                Build.VERSION.SDK_INT,
                DeviceInfo.getLocationAddress(),
                DeviceInfo.getLocationPoi(),
                DeviceInfo.getUserId(),
                "", "", 0, 0, "", 0);
    }

    /**
     * 发送ping上报
     */
    public static void sendPings(List<String> pings) {
        // A null list is ignored; null or empty URLs inside it are dropped by sendPing.
        if (pings == null) {
            return;
        }
        for (String url : pings) {
            getInstance().sendPing(url);
        }
    }

    /**
     * 发送ping上报
     */
    public void sendPing(String url) {
        // Logged before the emptiness check, so empty URLs show up in the log too.
        InitLogger.INSTANCE.e("SplashProcessor","sendPing, url:"+url);
        if (ValuesUtils.isEmpty(url)) {
            return;
        }
        PingRequest pingRequest = new PingRequest(url, null, null);
        // A 10 s initial timeout, up to 3 retries and a backoff multiplier of 2. Under Volley's
        // policy each retry adds twice the current timeout: 10 s, 30 s, 90 s, 270 s. The listeners
        // are null, so results and errors go unobserved.
        pingRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2.0f));
        // Only queued here; the FileDownloader request queue sends it.
        FileDownloader.getInstance().addRequest(pingRequest);
    }

}
