/*
 * Static bridge from Java to the native arccore library. register_with_configs loads c++_shared
 * and arccore on first use, then hands the config array to native code. The other public methods
 * forward log writes, the file header, user and room ids, cloud requests and an upload callback.
 * All public methods synchronize on the class and share sIsLoaded, so the header, id, cloud and
 * upload setters do nothing until a registration call has loaded the library. Each method first
 * offers its call to Robust's PatchProxy, and if a patch claims it, the patched result is returned
 * instead.
 */
package com.syronix.arccore.arc_log;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arccore.arc_log.core_interface.IArcUpload;

public class ArcCoreGate {// [c++]-[java]-ArcLog
    /**
     * Set by the Robust hot-patch runtime; while it is null, every PatchProxy.proxy check reports
     * unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "ArcCore";
    /**
     * Guarded by the class lock; becomes true only after both libraries have loaded without error,
     * and is never reset.
     */
    private static boolean sIsLoaded = false;
    private static void load_library() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9659, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Locks the same class monitor as the synchronized static methods, so concurrent first
        // calls cannot load the libraries twice.
        synchronized (ArcCoreGate.class) {
            if (!sIsLoaded) {
                boolean isDebug = false;
                try {
                    System.loadLibrary("c++_shared");
                    System.loadLibrary("arccore");
                    // Reached only if both loadLibrary calls returned; a failure of either leaves
                    // sIsLoaded false, so a later register_with_configs tries the load again.
                    isDebug = true;
                    Log.i(TAG, "so load: c++_shared load success!");
                    Log.i(TAG, "so load: arccore load success!");
                } catch (Throwable e) {
                    Log.e(TAG, "so load: load failed " + e.getMessage());
                }
                if (isDebug) {
                    sIsLoaded = true;
                    Log.i(TAG, "load_library: ArcCore Loaded Success");
                }
            }
        }
    }
    /**
     * Loads the native library if needed, then passes configs to native registration. Returns -5
     * when loading failed, otherwise whatever the native call returns.
     */
    public synchronized static int register_with_configs(ArcLogConfig[] configs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{configs}, null, changeQuickRedirect, true, 9660, new Class[]{ArcLogConfig[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        load_library();
        if (!sIsLoaded) {
            return -5;
        }
        return arc_core_register_with_configs(configs);
    }
    private native static int arc_core_register_with_configs(ArcLogConfig[] configs);
    /**
     * Unlike the other forwarders, it neither loads the library nor checks sIsLoaded, so it relies
     * on an earlier register_with_configs having loaded it.
     */
    public synchronized static int write_log(String tag, int level, String owner, String file, String func, String text, int flags, long timestamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, new Integer(level), owner, file, func, text, new Integer(flags), new Long(timestamp)}, null, changeQuickRedirect, true, 9661, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return arc_core_write_log(tag, level, owner, file, func, text, flags, timestamp);
    }
    private native static int arc_core_write_log(String tag, int level, String owner, String file, String func, String text, int flags, long timestamp);
    public synchronized static void log_set_header(ArcLogHeaderInfo header) {
        if (PatchProxy.proxy(new Object[]{header}, null, changeQuickRedirect, true, 9662, new Class[]{ArcLogHeaderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a prior successful register_with_configs this call is silently dropped;
        // log_update_user_id, log_update_room_id, log_local_to_cloud and log_upload_impl use the
        // same guard.
        if (!sIsLoaded) {
            return;
        }
        arc_core_log_set_file_header(header);
    }
    private native static void arc_core_log_set_file_header(ArcLogHeaderInfo header);
    public synchronized static void log_update_user_id(long userID) {
        if (PatchProxy.proxy(new Object[]{new Long(userID)}, null, changeQuickRedirect, true, 9663, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!sIsLoaded) {
            return;
        }
        arc_core_log_update_user_id(userID);
    }
    private native static void arc_core_log_update_user_id(long userID);
    public synchronized static void log_update_room_id(long roomID) {
        if (PatchProxy.proxy(new Object[]{new Long(roomID)}, null, changeQuickRedirect, true, 9664, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!sIsLoaded) {
            return;
        }
        arc_core_log_update_room_id(roomID);
    }
    private native static void arc_core_log_update_room_id(long roomID);
    public synchronized static void log_local_to_cloud(String log_id) {
        if (PatchProxy.proxy(new Object[]{log_id}, null, changeQuickRedirect, true, 9665, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sIsLoaded) {
            return;
        }
        arc_core_log_local_to_cloud(log_id);
    }
    private native static void arc_core_log_local_to_cloud(String log_id);
    public synchronized static void log_upload_impl(IArcUpload upload) {
        if (PatchProxy.proxy(new Object[]{upload}, null, changeQuickRedirect, true, 9666, new Class[]{IArcUpload.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sIsLoaded) {
            return;
        }
        arc_core_log_upload_impl(upload);
    }
    private native static void arc_core_log_upload_impl(IArcUpload upload);
}
