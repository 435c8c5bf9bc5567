/*
 * Static helpers that gather location, grade, user, screen and user agent values. Most of them
 * read stored preferences or shared managers on every call and keep no state here. The user agent
 * helpers try a static lookup first, or a reflective one below API 17. They then fall back to
 * building a WebView, and return an empty string when every attempt fails.
 */
package com.baidu.homework.activity.init.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;

import java.lang.reflect.Constructor;

public class DeviceInfo {
    /** 定位--城市级别的编码 */
    public static int getCityCode() {
        return PreferenceUtils.getInt(IndexPreference.KEY_LOCATION_CITY_CODE);
    }

    public static int getGradeId() {
        return LiveCommonManager.getGrade();
    }

    /** 定位--POI */
    public static String getLocationPoi() {
        return PreferenceUtils.getString(IndexPreference.KEY_LOCATION_POI);
    }

    /** 定位--地址 */
    public static String getLocationAddress() {
        return PreferenceUtils.getString(IndexPreference.KEY_LOCATION_ADDR);
    }

    /** 用户id */
    public static String getUserId() {
        return String.valueOf(LoginUtils.getInstance().getUid());
    }

    public static int getFixedValue() {
        // Constant 2; buildAdxInput passes it as one of the request fields.
        return 2;
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // getRealSize, from API 17, includes system decorations such as the navigation bar.
            // Older versions use getSize, which gives only the usable area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }

            return point;
        } catch (Exception e) {
            // On any failure the Point is returned as created, so callers get 0 x 0 instead of an
            // exception.
            return point;
        }
    }

    /** 占位符 */
    public static String getBlankIdentifier() {
        // Always empty; buildAdxInput turns an empty value into 0.0 without parsing it.
        return "";
    }

    /** 占位符 */
    public static String getBlankSecondary() {
        return "";
    }

    /** 直接获取 WebView 中的 UserAgent */
    static String getDefaultWebUserAgent(Context context) {
        // The static default lookup needs no WebView instance. If it throws, a throwaway WebView
        // is built and its settings are read instead.
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                WebView webView = new WebView(context);
                return webView.getSettings().getUserAgentString();
            } catch (Throwable t2) {
                t2.printStackTrace();
                return "";
            }
        }
    }

    /** ua生成 */
    public static String getUserAgent(Context context) {
        // From API 17 the static lookup is used. Below that, the platform WebSettings constructor
        // is opened by reflection and called with a null WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDefaultWebUserAgent(context);
        } else {
            try {
                Constructor constructor = android.webkit.WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                constructor.setAccessible(true);
                String userAgent;
                try {
                    userAgent = ((android.webkit.WebSettings)constructor.newInstance(context, (WebView)null)).getUserAgentString();
                } finally {
                    // Accessibility is reset even when the constructor call throws.
                    constructor.setAccessible(false);
                }

                return userAgent;
            } catch (Exception e) {
                // If reflection fails, a real WebView is tried; when that also fails the result is
                // an empty string.
                try {
                    WebView webView = new WebView(context);
                    return webView.getSettings().getUserAgentString();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return "";
                }
            }
        }
    }
}
