/*
 * Keeps a Robust hotfix patch loaded and up to date. At startup, init loads a patch that is
 * already on disk on a background task; a debug patch takes priority over the server patch. After
 * that, each time an activity stops, the server is asked for a newer patch, at most once per
 * window. The server's jarTime is compared with the one kept in the key-value store. A newer file
 * is downloaded, checked against its MD5 and only then recorded and applied. lastCheckTime is the
 * one piece of shared state; the lifecycle callback and the request error path both change it.
 */
package com.syronix.hotfix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.PlutoHotfix;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class HotfixUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock millis of the last server check. It starts at 0, so the first activity stop
     * always triggers a check.
     */
    static long lastCheckTime;
    /**
     * Loads any stored patch right away and then polls from activity stops. Every call registers
     * one more lifecycle callback, so calling it twice doubles the polling.
     */
    public static void init(final Application application) {
        // When a loaded Robust patch replaces this method, the proxy result is supported and the
        // body below is skipped. Every guarded method here follows the same pattern.
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 13175, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("HotfixUpdater", "init start");
        checkLocalJar();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13179, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Check the server for a new patch at most every 30 minutes
                if (System.currentTimeMillis() - HotfixUpdater.lastCheckTime > 1800000 && NetworkUtils.isNetworkConnected()) {
                    // The time is stamped before the request is sent. Other stops inside the
                    // window therefore start no duplicate request while this one is in flight.
                    HotfixUpdater.lastCheckTime = System.currentTimeMillis();
                    HotfixUpdater.checkHotfix(application);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Runs on a ThreadUtils worker, so startup is not blocked by file checks or patch loading.
     */
    private static void checkLocalJar() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HotfixUtil.L.e("HotfixUpdater", "checkLocalJar");
        ThreadUtils.execute(new PriorityTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13180, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String hotfixPath = HotfixUtil.getHotfixPath(HotfixUtil.getDebugName());
                HotfixUtil.L.e("HotfixUpdater", "checkLocalJar, debugPath = " + hotfixPath);
                // A debug patch file that exists wins, and the server patch is then not loaded at
                // all in this run.
                if (!TextUtils.isEmpty(hotfixPath) && new File(hotfixPath).exists()) {
                    HotfixUtil.L.e("HotfixUpdater", "checkLocalJar, debugPath exist, executeRobust");
                    HotfixUtil.executeRobust(hotfixPath, false, "local_debug");
                    return;
                }
                // The debug key is cleared once its file is missing, so a stale name is not probed
                // again on later starts.
                HotfixUtil.setDebugName("");
                String serverName = HotfixUtil.getServerName();
                String serverPath = HotfixUtil.getHotfixPath(serverName);
                HotfixUtil.L.e("HotfixUpdater", "checkLocalJar, serverPath = " + serverPath);
                // The server key is cleared when its file is gone. getServerNameInt then returns
                // 0, and the next check downloads again.
                if (TextUtils.isEmpty(serverPath) || !new File(serverPath).exists()) {
                    HotfixUtil.setServerName("");
                    return;
                }
                HotfixUtil.L.e("HotfixUpdater", "checkLocalJar, serverPath exist, executeRobust");
                // The "local_" prefix tags this as a startup load in the stat event, while a fresh
                // download passes the bare jarTime.
                HotfixUtil.executeRobust(serverPath, false, "local_" + serverName);
            }
        });
    }

    /**
     * Sends the installed APK's Robust hash so the server can answer for this exact build.
     */
    static void checkHotfix(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 13177, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read before the request, so the comparison uses the patch state at the moment the check
        // started.
        final int serverNameInt = HotfixUtil.getServerNameInt();
        final String robustHash = HotfixUtil.getRobustHash();
        HotfixUtil.L.e("HotfixUpdater", "checkHotfix, hash = " + robustHash);
        FileDownloader.request(application, PlutoHotfix.Input.buildInput(robustHash, 0), new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(PlutoHotfix plutoHotfix) {
                if (PatchProxy.proxy(new Object[]{plutoHotfix}, this, changeQuickRedirect, false, 13181, new Class[]{PlutoHotfix.class}, Void.TYPE).isSupported) {
                    return;
                }
                HotfixUtil.L.e("HotfixUpdater", "checkHotfix success, res = " + plutoHotfix);
                String url = plutoHotfix.url;
                // An empty URL means the server offers no patch for this hash. Clearing the key
                // stops the next startup from loading the old file, but the file itself stays on
                // disk.
                if (TextUtils.isEmpty(url)) {
                    HotfixUtil.L.e("HotfixUpdater", "checkHotfix url is null, clean patch");
                    HotfixUtil.setServerName("");
                } else if (plutoHotfix.jarTime != serverNameInt) {
                    HotfixUtil.L.e("HotfixUpdater", "checkHotfix start download");
                    HotfixUpdater.downloadHotfix(application, url, plutoHotfix.jarTime, plutoHotfix.md5);
                } else {
                    HotfixUtil.L.e("HotfixUpdater", "checkHotfix jarTime is same, return");
                }
            }

            // FileDownloader calls this untyped overload; it casts to PlutoHotfix and delegates to
            // the typed one.
            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13182, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((PlutoHotfix) obj);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 13183, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                HotfixUtil.L.e("HotfixUpdater", "checkHotfix fail, e = " + netError.getErrorCode().toString());
                // Resetting to 0 reopens the window, so the next activity stop retries at once
                // instead of waiting.
                HotfixUpdater.lastCheckTime = 0;
            }
        });
    }

    /**
     * The file is named after jarTime, so jarTime 5 is saved to PATCH_PATH + "5.jar".
     */
    static void downloadHotfix(Context context, String url, final int jarTime, final String md5) {
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(jarTime), md5}, null, changeQuickRedirect, true, 13178, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String hotfixPath = HotfixUtil.getHotfixPath("" + jarTime);
        FileDownloader.download(context, url, hotfixPath, new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13184, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                HotfixUtil.L.e("HotfixUpdater", "downloadHotfix success, response = " + file + ", check md5 = " + md5);
                if (file == null || !file.exists()) {
                    return;
                }
                // The MD5 is taken of the file at hotfixPath, the location the stored server name
                // will later point to.
                File patchFile = new File(hotfixPath);
                String actualMd5 = HotfixUpdater.fileMd5(patchFile);
                // A missing expected MD5 is rejected as well. The comparison ignores case and
                // surrounding spaces. A rejected file is deleted so checkLocalJar cannot pick it
                // up.
                if (TextUtils.isEmpty(md5) || actualMd5 == null || !md5.trim().equalsIgnoreCase(actualMd5)) {
                    HotfixUtil.L.e("HotfixUpdater", "downloadHotfix md5 mismatch, actual = " + actualMd5);
                    patchFile.delete();
                    return;
                }
                // The key is written only after verification, so startup loads only checked files,
                // and the next check sees the same jarTime and skips the download.
                HotfixUtil.setServerName("" + jarTime);
                HotfixUtil.executeRobust(hotfixPath, false, "" + jarTime);
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13185, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((File) obj);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
            }
        });
    }

    /**
     * Streams the file in 8 KB chunks and returns 32 lowercase hex characters. Any failure, such
     * as a missing file, yields null.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff makes the byte unsigned, so -1 is formatted as "ff" rather
                // than a negative number.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
