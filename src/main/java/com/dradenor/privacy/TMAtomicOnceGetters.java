/*
 * Reads TelephonyManager identifiers at most once per key after privacy consent: once() checks the
 * gate, then the shared CACHE, then asks the system through a Reader lambda and stores the answer.
 * Keys join the identifier name and SIM slot, so slot 0 and slot 1 are cached apart. Before
 * consent nothing is read or cached, so the first call after consent still reaches the system.
 */
package com.dradenor.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * TelephonyManager 标识的一次性读取: 同意隐私协议后每个标识只向系统读取一次, 之后返回缓存; 无权限时为空串
 */
public class TMAtomicOnceGetters {

    /**
     * Maps keys such as the name plus slot to the value read; the empty string is stored too, so a
     * failed read is not retried.
     */
    private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();

    private interface Reader {
        String read(TelephonyManager tm);
    }

    @SuppressLint("HardwareIds")
    private static String once(Context context, String key, Reader reader) {
        if (!PrivateApis.allowed() || context == null) {
            return "";
        }
        String cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        // A missing service, a null result or a SecurityException all leave the empty string,
        // which is then cached like any other value.
        String value = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String read = reader.read(tm);
                value = read == null ? "" : read;
            }
        } catch (SecurityException e) {
            value = "";
        }
        CACHE.put(key, value);
        return value;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        return once(context, "deviceId", TelephonyManager::getDeviceId);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context, final int slot) {
        // Before M there is no per-slot call, so every slot gets the single default device id,
        // each under its own key.
        return once(context, "deviceId" + slot, tm -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getDeviceId(slot) : tm.getDeviceId());
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context, final int slot) {
        return once(context, "imei" + slot, tm -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot) : tm.getDeviceId());
    }

    @SuppressLint("MissingPermission")
    public static String getMeid(Context context, final int slot) {
        // Before O there is no MEID call, so the empty string is cached for that slot.
        return once(context, "meid" + slot, tm -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getMeid(slot) : "");
    }

    /**
     * Checks the cache before the gate, and stores only a value read after consent, so an empty
     * pre-consent answer never sticks.
     */
    public static String getAndroidId(Context context) {
        String cached = CACHE.get("androidId");
        if (cached != null) {
            return cached;
        }
        String id = PrivateApis.getAndroidId(context);
        if (PrivateApis.allowed()) {
            CACHE.put("androidId", id);
        }
        return id;
    }
}
