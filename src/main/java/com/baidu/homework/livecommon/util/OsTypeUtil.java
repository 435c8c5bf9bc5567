/*
 * Classifies the device's ROM family once and caches it in the static osType. getOsType checks
 * Android system properties first, read through getSystemProperty by running the getprop command,
 * so a property match for the MIUI or EMUI constant wins over the manufacturer; only then is
 * Build.MANUFACTURER matched by substring against a fixed list, with OTHER as the fallback.
 */
package com.baidu.homework.livecommon.util;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*
   Summary: 获取rom类型
 */
public class OsTypeUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static OsType osType;

    public static enum OsType {

        OTHER,  // 其它

        MIUI, // 小米

        EMUI,   // 华为

        OPPO,   // oppo

        VIVO,   // vivo

        SAMSUNG, // 三星

        LENOVO, // 联想

        MEIZU;  // 魅族

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static OsType getOsType() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7622, new Class[]{}, OsType.class);
        if (proxyResult.isSupported) {
            return (OsType) proxyResult.result;
        }

        // The cache is unsynchronized; concurrent first calls may each run the detection, each
        // reaching the same answer.
        if (osType == null) {
            //MIUI判断
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                osType = OsType.MIUI;
                //EMUI判断
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
                    || !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
                osType = OsType.EMUI;
            }
            else {
                String manufacturer = Build.MANUFACTURER;
                if (TextUtils.isEmpty(manufacturer)) {
                    osType = OsType.OTHER;
                } else if (manufacturer.toLowerCase().contains("oppo")) {
                    osType = OsType.OPPO;
                } else if (manufacturer.toLowerCase().contains("vivo")) {
                    osType = OsType.VIVO;
                } else if (manufacturer.toLowerCase().contains("samsung")) {
                    osType = OsType.SAMSUNG;
                } else if (manufacturer.toLowerCase().contains("lenovo")) {
                    osType = OsType.LENOVO;
                } else if (manufacturer.toLowerCase().contains("meizu")) {
                    osType = OsType.MEIZU;
                } else {
                    osType = OsType.OTHER;
                }
            }
        }
        return osType;
    }


    /**
     * Runs getprop for one property and returns the first output line; the result is null when
     * exec or the read throws IOException, and also when no line is produced, so callers test with
     * TextUtils.isEmpty to cover both null and empty output.
     */
    public static String getSystemProperty(String property) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{property}, null, changeQuickRedirect, true, 7627, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String result = input.readLine();
            input.close();
            // Nulling after the close keeps the finally block from closing the reader a second
            // time.
            input = null;
            return result;
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
