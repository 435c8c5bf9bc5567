/*
 * Gathers small system facts: the default input method package from secure settings, the browser
 * package that handles an http link, the boot time and the Bluetooth adapter name. Each method is
 * stateless, and caught failures give an empty string, except that a missing input method gives
 * null.
 */
package com.baidu.device.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.dradenor.privacy.PrivateApisAdapter;

import java.util.List;

@SuppressLint("NewApi")
@SuppressWarnings({"unused"})
/**
 * 系统信息工具类，用于获取系统的一些名称信息
 */
public class SystemInfoUtils {

    /**
     * 获取默认输入法
     */
    public static String getDefaultInputMethod(Context context) {
        String id = PrivateApisAdapter.androidId(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (!TextUtils.isEmpty(id)) {
            // Keeps the part before the first slash, so "com.example.ime/.ImeService" becomes
            // "com.example.ime"; a value with no slash is returned whole.
            String[] items = id.split("/");
            return items[0];
        }
        return null;
    }

    /**
     * 获取默认浏览器包名
     */
    public static String getDefaultBrowserPackage(Context context) {
        try {
            int defaultFlags = 32;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // An http URI with no type makes the query list activities that can open web links.
            Uri uri = Uri.parse("http://");
            intent.setDataAndType(uri, null);

            PackageManager mPackageManager = context.getPackageManager();
            List<ResolveInfo> results = mPackageManager.queryIntentActivities(intent, defaultFlags);
            // Only the first match is used, so with several browsers the result depends on list
            // order.
            if (results.size() > 0) {
                ActivityInfo resolve = results.get(0).activityInfo;
                String packageName = resolve.packageName; // 包名
                String name = resolve.name; // 类名（绝对路径）
                return packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取开机启动时间
     */
    public static long getBootTime() {
        // Wall time minus time since boot gives the boot time in epoch ms; for example, 1,000,000
        // minus 400,000 is 600,000. The result shifts if the wall clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * 获取蓝牙设备名
     */
    public static String getBluetoothName() {
        try {
            BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
            // With no adapter, the call on null throws and is caught, giving the empty string.
            return bta.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
