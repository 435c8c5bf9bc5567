/*
 * Holds the shared helpers for the updater. They build patch file paths under the PATCH directory
 * and read and write the debug and server patch names in the global key-value store. They expose
 * the APK's Robust hash, log under the "robust" tag, and hand a patch file to PatchLoader together
 * with a stat event.
 */
package com.syronix.hotfix;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.livecommon.event.LiveLogEvents;
import com.baidu.homework.livecommon.event.StatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.common.logger.TagLogger;
import com.syronix.patch.PatchCallback;
import com.syronix.patch.PatchFetcher;
import com.syronix.patch.PatchLoader;

import java.io.File;

public class HotfixUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Logger used by both hotfix classes. e writes the caller's tag and message joined into one
     * line under the logger's own tag.
     */
    public static final TagLogger L = new TagLogger("robust", true) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void e(String tag, String message) {
            if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 13194, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            boolean isQaOrDebug = BaseApplication.isQaOrDebug();
            if (isQaOrDebug) {
                return;
            }
            Log.e(getmTag(), tag + " " + message);
        }
    };
    /**
     * Resolved once when the class loads. The trailing separator lets names be appended directly.
     */
    static final String PATCH_PATH = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.PATCH).getAbsolutePath() + File.separator;

    /**
     * An empty path is ignored. A trailing ".jar" is stripped, so PATCH_PATH + "5.jar" reaches
     * PatchFetcher as PATCH_PATH + "5". The stat event is sent before the loader is started.
     */
    public static void executeRobust(String path, boolean isShowToast, final String version) {
        if (PatchProxy.proxy(new Object[]{path, new Byte(isShowToast ? (byte) 1 : (byte) 0), version}, null, changeQuickRedirect, true, 13186, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        L.e("HotfixUtil", "executeRobust, path = " + path + ", isShowToast = " + isShowToast);
        if (TextUtils.isEmpty(path)) {
            L.e("HotfixUtil", "executeRobust, path is empty");
            return;
        }
        if (path.endsWith(".jar")) {
            path = path.substring(0, path.length() - 4);
        }
        StatUtils.sendStat(LiveLogEvents.hotfixNeedApply, true, new String[]{"patchPath", path, "version", version});
        new PatchLoader(BaseApplication.getApplication(), new PatchFetcher(path, version), new PatchCallback(isShowToast)).start();
    }

    /**
     * An empty name gives "" rather than PATCH_PATH + ".jar", and callers treat "" as no file. For
     * example, "5" becomes PATCH_PATH + "5.jar".
     */
    public static String getHotfixPath(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 13187, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return PATCH_PATH + name + ".jar";
    }

    /**
     * Name of a locally placed debug patch, which checkLocalJar prefers over the server patch.
     */
    public static String getDebugName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13188, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return KeyValueStore.getGlobalString("DEBUG_PATCH_NAME_KEY");
    }

    public static void setDebugName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 13189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        L.e("HotfixUtil", "setDebugName, name = " + name);
        KeyValueStore.putGlobalString("DEBUG_PATCH_NAME_KEY", name);
    }

    public static String getServerName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13190, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return KeyValueStore.getGlobalString("SERVER_PATCH_NAME_KEY");
    }

    /**
     * A missing, empty or non-numeric stored name fails to parse and yields 0, so 0 also stands
     * for no server patch.
     */
    public static int getServerNameInt() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13191, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String globalString = KeyValueStore.getGlobalString("SERVER_PATCH_NAME_KEY");
        int i = 0;
        try {
            i = Integer.parseInt(globalString);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public static void setServerName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 13192, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        L.e("HotfixUtil", "setServerName, jarTime = " + name);
        // Appending "" stores a null name as the text "null", which getServerNameInt reads back as
        // 0.
        KeyValueStore.putGlobalString("SERVER_PATCH_NAME_KEY", name + "");
    }

    /**
     * Hash of the installed APK's Robust build, sent to the server so it returns a patch matching
     * this build.
     */
    public static String getRobustHash() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13193, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return RobustApkHashUtils.readRobustApkHash(BaseApplication.getApplication());
    }
}
