/*
 * Opens the full-screen photo viewer when a thumbnail view is clicked. The shared
 * PhotoClickListener reads a small and a big URL from the clicked view's tags, cancels any
 * previous ResolvePathTask and starts a new one, so only the latest click can open the viewer. The
 * task swaps each URL for a cached file's absolute path when one exists, then on the main thread
 * either refuses with a toast when the device is offline and the big image is still remote, or
 * finds the hosting Activity and starts PhotoShowActivity with the big path. isHttpUrl is the
 * static prefix check that ImageViewController also uses to choose between decoding and
 * downloading.
 */
package com.baidu.homework.livecommon.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoClickHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    Map<Object, AsyncTask> tasks = new HashMap<>();
    private PhotoClickListener clickListener = new PhotoClickListener();
    /**
     * The most recent path task; each click cancels and replaces it.
     */
    ResolvePathTask pathTask;

    public static boolean isHttpUrl(String imagePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePath}, null, changeQuickRedirect, true, 7411, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(imagePath) || !imagePath.startsWith("http")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; returns null once the chain reaches
     * a context that is not a ContextWrapper without meeting one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public class PhotoClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        PhotoClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7429, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Both tags must hold Strings, or the casts throw ClassCastException; a missing
                // tag yields null.
                String smallUrl = (String) v.getTag(R.id.live_photo_show_small_url);
                String bigUrl = (String) v.getTag(R.id.live_photo_show_big_url);
                if (PhotoClickHandler.this.pathTask != null) {
                    // cancel(true) interrupts the old task, and a cancelled AsyncTask never
                    // reaches onPostExecute, so a superseded click cannot open the viewer.
                    PhotoClickHandler.this.pathTask.cancel(true);
                }
                PhotoClickHandler.this.pathTask = new ResolvePathTask(v);
                PhotoClickHandler.this.pathTask.execute(smallUrl, bigUrl);
            }
        }
    }

    public class ResolvePathTask extends AsyncTask<String, Void, String[]> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View view;

        @Override
        public String[] doInBackground(String... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7426, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return (String[]) result.result;
            }
            return resolvePaths(params);
        }

        @Override
        public void onPostExecute(String[] paths) {
            if (!PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 7425, new Class[]{Object.class}, Void.TYPE).isSupported) {
                showPhoto(paths);
            }
        }

        public ResolvePathTask(View view) {
            this.view = view;
        }

        /**
         * Returns null if cancelled at any checkpoint, otherwise a two-element array of small then
         * big, each the cached file's absolute path or the original URL when no cached file
         * exists.
         */
        public String[] resolvePaths(String... paths) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 7423, new Class[]{String[].class}, String[].class);
            if (proxyResult.isSupported) {
                return (String[]) proxyResult.result;
            } else if (isCancelled()) {
                return null;
            } else {
                String smallUrl = paths[0];
                String bigUrl = paths[1];
                if (isCancelled()) {
                    return null;
                }
                String[] result = new String[2];
                // Cached files are looked up under fixed names, so for example an uncached big URL
                // stays as the URL in slot 1 while a cached small one becomes a local path in slot
                // 0.
                File smallFile = FileDownloader.getCachedFile(smallUrl, "cache_small_picture_path.jpg");
                if (isCancelled()) {
                    return null;
                }
                File bigFile = FileDownloader.getCachedFile(bigUrl, "cache_big_picture_path.jpg");
                String smallPath = smallFile != null && smallFile.exists() ? smallFile.getAbsolutePath() : smallUrl;
                String bigPath = bigFile != null && bigFile.exists() ? bigFile.getAbsolutePath() : bigUrl;
                result[0] = smallPath;
                result[1] = bigPath;
                if (isCancelled()) {
                    return null;
                }
                return result;
            }
        }

        /**
         * A null paths array, which a cancelled resolve produces, opens nothing.
         */
        public void showPhoto(String[] paths) {
            if (!PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 7424, new Class[]{String[].class}, Void.TYPE).isSupported) {
                super.onPostExecute(paths);
                if (paths != null && this.view != null && this.view.getContext() != null) {
                    // Only a big image that is still an http URL is blocked while offline; a
                    // cached big file skips this check, so the viewer still opens without network.
                    if (!NetUtils.isNetworkConnected() && !TextUtils.isEmpty(paths[1]) && paths[1].startsWith("http")) {
                        if (this.view.getContext() instanceof Activity) {
                            NlogStatistics.onEvent("PICTURE_BIG_DOWNLOAD_NONET");
                        }
                        ToastUtils.showToast("下载原图失败，请检查网络");
                        return;
                    }
                    // The view's context is unwrapped until an Activity is found; without one the
                    // viewer is not opened.
                    Activity activity = findActivity(this.view.getContext());
                    if (activity == null) {
                        return;
                    }
                    activity.startActivity(PhotoShowActivity.createIntent(activity, paths[1], "", true, true));
                    // Plays the photo enter animation; passing 0 as the exit resource means the
                    // current page has no exit animation.
                    activity.overridePendingTransition(R.anim.live_common_photo_activity_in, 0);
                }
            }
        }
    }
}
