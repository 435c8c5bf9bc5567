/*
 * Loads one image into a TouchImageView for the image viewer page and turns single taps on it into
 * closing the page or offering a save dialog. startLoad chooses the route: a local path goes
 * straight to DecodeImageTask, while an http URL first goes through CachedImageTask, which looks
 * for a cached copy and downloads the file when none exists before handing the path to
 * DecodeImageTask. Both tasks hold the controller through a WeakReference and write into its
 * bitmap, downloading and loadFailed fields. release recycles the bitmap and nulls the activity,
 * view and root references, so the task callbacks check for a null activity before touching the
 * page. Each method first asks PatchProxy whether a replacement handles the call and, when
 * isSupported is true, returns that result instead of running its body.
 */
package com.baidu.homework.livecommon.photo;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.BottomListDialog;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.widget.TouchImageView;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Registered as the image view's single-tap listener in initView, so TouchImageView reports taps
 * to onSingleTab.
 */
public class ImageViewController implements TouchImageView.OnSingleTabListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by DecodeImageTask on a background thread, replaced with the fallback drawable when
     * decoding fails, and recycled and cleared by release.
     */
    private Bitmap bitmap;
    BottomListDialog actionDialog = new BottomListDialog();
    private ImagesViewActivity activity;
    /**
     * Public flag set just before a network download is considered and cleared on download
     * success, on download error, and when a decode result is shown.
     */
    public boolean downloading;
    public TouchImageView imageView;
    /**
     * Set only when no usable bitmap came out of decoding and the fallback image is shown; nothing
     * here resets it.
     */
    public boolean loadFailed;
    /**
     * Absolute path of the downloaded file, set only in the download success callback.
     */
    private String localPath;
    /**
     * Derived once from url in initView; it decides which task startLoad launches.
     */
    private boolean isRemote = false;
    private String url = null;
    private View rootView;

    /**
     * The url must be assigned before initView runs, because initView derives isRemote from it;
     * the root view must contain im_imageview.
     */
    public ImageViewController(ImagesViewActivity beiZiActivity, View view, String url) {
        this.rootView = view;
        this.activity = beiZiActivity;
        this.url = url;
        initView();
    }

    /**
     * Disables double taps, routes single taps here and gives the view a center region that spans
     * the full screen width and stops 60dp above the bottom.
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7430, new Class[0], Void.TYPE).isSupported) {
            this.imageView = this.rootView.findViewById(R.id.im_imageview);
            this.imageView.setDoubleClickDisable(true);
            this.imageView.setOnSingleTabListener(this);
            RectF centerRegion = new RectF();
            centerRegion.left = 0.0f;
            centerRegion.top = 0.0f;
            centerRegion.right = DensityUtil.getScreenWidth();
            // For example, on a 1080 by 1920 screen where dpToPx(60) gives 180, the region is left
            // 0, top 0, right 1080, bottom 1740.
            centerRegion.bottom = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(60.0f);
            this.imageView.setCenterRegion(centerRegion);
            // True only for non-empty strings starting with the lowercase prefix "http", so a
            // string beginning with "https" is remote while a file path such as "/sdcard/a.jpg" is
            // decoded directly.
            this.isRemote = PhotoClickHandler.isHttpUrl(this.url);
        }
    }

    /**
     * After this call imageView and activity are null; tasks still in flight see the null activity
     * in their main-thread callbacks and skip updating the page.
     */
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7431, new Class[0], Void.TYPE).isSupported) {
            if (this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
            this.imageView = null;
            this.rootView = null;
            this.activity = null;
        }
    }

    /**
     * Each call starts a new task; there is no guard against loading the same controller twice.
     */
    public void startLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7432, new Class[0], Void.TYPE).isSupported) {
            if (this.isRemote) {
                new CachedImageTask(this).execute(new String[]{this.url});
            } else {
                new DecodeImageTask(this).execute(this.url);
            }
        }
    }

    /**
     * Background step looks up a cached copy of the URL; the main-thread step either decodes that
     * copy or starts a download. The controller is held weakly so a finished page can be collected
     * while the task runs.
     */
    public static class CachedImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ImageViewController> imageRef;

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7439, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return findCachedFile((String[]) params);
        }

        @Override
        public void onPostExecute(Object path) {
            if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 7438, new Class[]{Object.class}, Void.TYPE).isSupported) {
                onPathResolved((String) path);
            }
        }

        public CachedImageTask(ImageViewController imageViewController) {
            this.imageRef = new WeakReference<>(imageViewController);
        }

        /**
         * Returns "" when the controller has already been collected, null when no cached file
         * exists, and otherwise the absolute path of the file cached under
         * StringUtils.toCacheName(url) plus ".jpg".
         */
        public String findCachedFile(String... param) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 7436, new Class[]{String[].class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String url = param[0];
            ImageViewController controller = this.imageRef.get();
            if (controller == null) {
                return "";
            }
            File file = FileDownloader.getCachedFile(url, StringUtils.toCacheName(url) + ".jpg");
            if (file == null || !file.exists()) {
                return null;
            }
            return file.getAbsolutePath();
        }

        /**
         * A non-null path goes straight to decoding; a null path means nothing is cached, so the
         * original URL is downloaded instead.
         */
        public void onPathResolved(String path) {
            if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 7437, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.imageRef.get() != null) {
                ImageViewController controller = this.imageRef.get();
                if (controller != null) {
                    if (path != null) {
                        new DecodeImageTask(controller).execute(path);
                        return;
                    }
                    controller.downloading = true;
                    // The download starts only while the activity is alive; the callbacks
                    // below check controller.activity again since the page may be released.
                    if (controller.activity != null && !controller.activity.isFinishing()) {
                        controller.activity.showLoading(true);
                        // The anonymous listeners capture controller as a local variable, so they
                        // keep it strongly reachable until the download answers, unlike the tasks'
                        // weak references.
                        FileDownloader.download(controller.activity, controller.url, new FileDownloader.DownloadSuccessListener<File>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(File response) {
                                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7440, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    controller.downloading = false;
                                    if (controller.activity != null) {
                                        controller.activity.showLoading(false);
                                    }
                                    // The downloaded file is decoded on a fresh DecodeImageTask,
                                    // which also clears the loading state again once the bitmap is
                                    // shown.
                                    controller.localPath = response.getAbsolutePath();
                                    new DecodeImageTask(controller).execute(controller.localPath);
                                }
                            }
                        }, new FileDownloader.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(NetError error) {
                                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7442, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                    LogcatHelper.logError("aaaaa.LoadAsyncTask.onErrorResponse e = [" + error + "]" + controller.url);
                                    LogcatHelper.logException(error.getMessage(), error);
                                    // On failure only the loading state is cleared and a toast
                                    // shown; bitmap stays untouched and loadFailed is not set, so
                                    // no fallback image appears.
                                    controller.downloading = false;
                                    if (controller.activity != null) {
                                        controller.activity.showLoading(false);
                                    }
                                    ToastUtils.showToast("下载原图失败，请检查网络");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onSingleTab(MotionEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7433, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            int what = event.getAction();
            // These action values come from TouchImageView's single-tap callback: ACTION_DOWN
            // closes the viewer, ACTION_UP opens the save dialog.
            if (what == MotionEvent.ACTION_DOWN) {
                if (this.activity != null) {
                    this.activity.onBackPressed();
                }
            } else if (what == MotionEvent.ACTION_UP) {
                showSaveDialog();
            }
        }
    }

    /**
     * Offers two entries; position 0 records a statistics event and asks the activity to save the
     * picture without dismissing the dialog, any other position just dismisses it.
     */
    private void showSaveDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7434, new Class[0], Void.TYPE).isSupported) {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("保存");
            actions.add("取消");
            this.actionDialog.show(this.activity, actions, new BottomListDialog.OnItemSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7435, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        if (position == 0) {
                            NlogStatistics.onEventWithParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", new String[]{"type", "1"});
                            ImageViewController.this.activity.savePicture();
                            return;
                        }
                        ImageViewController.this.actionDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Decodes a file path into controller.bitmap off the main thread; doInBackground always
     * returns null, so showBitmap reads the outcome from the controller field rather than from its
     * argument.
     */
    public static class DecodeImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ImageViewController> imageRef;

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7447, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return decodeBitmap(params);
        }

        @Override
        public void onPostExecute(Object result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7446, new Class[]{Object.class}, Void.TYPE).isSupported) {
                showBitmap((Void) result);
            }
        }

        public DecodeImageTask(ImageViewController imageViewController) {
            this.imageRef = new WeakReference<>(imageViewController);
        }

        @Override
        public void onPreExecute() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7443, new Class[0], Void.TYPE).isSupported) {
                super.onPreExecute();
            }
        }

        /**
         * Any Throwable during decoding, including running out of memory, is logged and swallowed,
         * leaving bitmap as it was so showBitmap can fall back to the failure image.
         */
        public Void decodeBitmap(Object... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7444, new Class[]{Object[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            ImageViewController controller = this.imageRef.get();
            if (controller == null) {
                return null;
            }
            String path = (String) params[0];
            try {
                // Pixel count of the current display; for example 1080 by 1920 gives 2,073,600.
                int resolution = controller.activity.getWindowManager().getDefaultDisplay().getWidth() * controller.activity.getWindowManager().getDefaultDisplay().getHeight();
                // Above Ice Cream Sandwich the limit passed to the decoder is 1.5 times the screen
                // pixel count, for example 3,110,400 for a 1080 by 1920 display.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    controller.bitmap = BitmapDecoder.decodeFile(new File(path), (long) (resolution * 1.5));
                } else {
                    controller.bitmap = BitmapDecoder.decodeFile(new File(path), resolution);
                }
            } catch (Throwable t) {
                LogcatHelper.logException(t.getMessage(), t);
            }
            return null;
        }

        /**
         * Runs on the main thread and always clears downloading, but touches the page only while
         * the activity is present and not finishing.
         */
        public void showBitmap(Void result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7445, new Class[]{Void.class}, Void.TYPE).isSupported) {
                super.onPostExecute(result);
                ImageViewController controller = this.imageRef.get();
                if (controller != null) {
                    controller.downloading = false;
                    if (controller.activity != null && !controller.activity.isFinishing()) {
                        controller.activity.showLoading(false);
                        controller.activity.showImageBackground();
                        // The recycled check also covers a bitmap that release recycled while the
                        // decode was running.
                        if (controller.bitmap == null || controller.bitmap.isRecycled()) {
                            controller.loadFailed = true;
                            controller.bitmap = BitmapDecoder.decodeResource(controller.activity, R.drawable.live_images_view_loadfail);
                            controller.imageView.setImageBitmap(controller.bitmap);
                            // The fallback drawable is shown center-inside, while a real image
                            // uses fit-center below.
                            controller.imageView.showBitmapCenterInside(controller.bitmap);
                            return;
                        }
                        try {
                            // Any failure while showing the bitmap is logged rather than allowed
                            // to crash the page.
                            controller.imageView.showBitmapFitCenter(controller.bitmap);
                        } catch (Throwable t) {
                            LogcatHelper.logException(t.getMessage(), t);
                        }
                    }
                }
            }
        }
    }
}
