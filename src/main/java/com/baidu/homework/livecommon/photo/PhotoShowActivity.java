/*
 * Shows one image full screen in a zoomable TouchImageView, opened through one of three
 * createIntent overloads that carry a single path or URL, a list of paths (only its first entry is
 * shown), or raw bytes. onCreate reads those extras and builds the views. loadImage then either
 * decodes locally through DecodeBitmapTask or, for an HTTP URL, lets CachedPathTask look for a
 * cached copy and download one when none exists before decoding. Both tasks hold the activity
 * weakly and write into its shared bitmap field, which showBitmap displays and onDestroy recycles.
 * A save button or a tap-up action sheet copies the image to the album, and back navigation runs
 * the shared-element exit when a transition was requested.
 */
package com.baidu.homework.livecommon.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.AlbumSaver;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.transition.ActivityFinisher;
import com.baidu.homework.livecommon.transition.TransitionBuilder;
import com.baidu.homework.livecommon.util.BottomListDialog;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.widget.TouchImageView;
import com.baidu.homework_livecommon.R;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoShowActivity extends LiveBaseActivity implements View.OnClickListener, TouchImageView.OnSingleTabListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as the "path" extra and becomes the first list entry when that extra is empty. After
     * a download it is replaced by the downloaded file's absolute path; it is the string handed to
     * the decoder or downloader.
     */
    private String imagePath = null;

    private TouchImageView imageView;
    private ImageView saveButton;
    private String savedPath;//保存到相册的目标路径
    /**
     * Only element 0 is ever read; the rest of the list is carried but never displayed.
     */
    private ArrayList<String> pathList = null;

    private View backgroundView;


    /**
     * True only when the "path" extra is an HTTP URL; it sends loading through CachedPathTask
     * instead of decoding directly.
     */
    private boolean needsDownload = false;
    private boolean saveEnabled = false;
    /**
     * When non-null, DecodeBitmapTask decodes these bytes instead of any file path. onDestroy
     * drops the reference.
     */
    private byte[] imageData;
    private String fromSource = "";
    /**
     * Written by DecodeBitmapTask on a worker thread, then read on the main thread by showBitmap.
     * onDestroy recycles it, which is why showBitmap checks isRecycled.
     */
    private Bitmap bitmap;
    private boolean hasTransition = false;
    /**
     * Built only when hasTransition is set and onCreate reaches its end. finish and onBackPressed
     * both test it for null, so an early finish falls back to the plain exit animation.
     */
    private ActivityFinisher transitionController;
    private RelativeLayout loadingView;

    /**
     * One instance is reused for every tap, so the sheet's select listener can dismiss the same
     * dialog it was shown with.
     */
    BottomListDialog actionSheet = new BottomListDialog();

    /**
     * Each overload writes "from", "save" and "transition" plus one image source key. onCreate
     * treats an intent with no "path", a missing or empty "pathlist" and no "image_data" as having
     * nothing to show and finishes.
     */
    public static Intent createIntent(Context packageContext, String imgPath, String from, boolean saveEnable, boolean useAnim) {
        // PatchProxy is consulted first, here and in most methods below. When its result reports
        // isSupported, that result is returned or the body is skipped; otherwise the method runs
        // as written. Booleans are boxed as Byte 1 or 0 in the argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageContext, imgPath, from, new Byte(saveEnable ? (byte) 1 : (byte) 0), new Byte(useAnim ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7364, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent in = new Intent(packageContext, PhotoShowActivity.class);
        in.putExtra("path", imgPath);
        in.putExtra("save", saveEnable);
        in.putExtra("from", from);
        in.putExtra("transition", useAnim);
        return in;
    }

    /**
     * The list goes in under "pathlist"; onCreate copies its first entry into imagePath when no
     * single path was given.
     */
    public static Intent createIntent(Context packageContext, ArrayList<String> pathlist, String from, boolean saveEnable, boolean useAnim) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageContext, pathlist, from, new Byte(saveEnable ? (byte) 1 : (byte) 0), new Byte(useAnim ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7365, new Class[]{Context.class, ArrayList.class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent in = new Intent(packageContext, PhotoShowActivity.class);
        in.putStringArrayListExtra("pathlist", pathlist);
        in.putExtra("from", from);
        in.putExtra("save", saveEnable);
        in.putExtra("transition", useAnim);
        return in;
    }

    /**
     * The bytes ride inside the Intent extras. decodeBitmap checks this second argument before any
     * path, so they win whenever present.
     */
    public static Intent createIntent(Context packageContext, byte[] bytes, String from, boolean saveEnable, boolean useAnim) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageContext, bytes, from, new Byte(saveEnable ? (byte) 1 : (byte) 0), new Byte(useAnim ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7366, new Class[]{Context.class, byte[].class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent in = new Intent(packageContext, PhotoShowActivity.class);
        in.putExtra("image_data", bytes);
        in.putExtra("from", from);
        in.putExtra("save", saveEnable);
        in.putExtra("transition", useAnim);
        return in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7367, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace is opened with true on entry and closed with false on both exit paths,
        // including the early return after finish.
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentViewOverlay(R.layout.live_common_photo_show, true);

        Intent data = getIntent();
        if (data != null) {
            imagePath = data.getStringExtra("path");
            pathList = data.getStringArrayListExtra("pathlist");
            // Defaulting to false keeps the save button hidden unless the caller asked for it.
            saveEnabled = data.getBooleanExtra("save", false);
            imageData = data.getByteArrayExtra("image_data");
            hasTransition = data.getBooleanExtra("transition", false);
            fromSource = data.getStringExtra("from");
            // A missing or empty source becomes "", so the statistics parameters below and in
            // onClick never carry null.
            if (TextUtils.isEmpty(fromSource)) {
                fromSource = "";
            }

            // nothing to show: no path, no path list and no raw image data
            if (imagePath == null && (pathList == null || pathList.isEmpty())
                    && (imageData == null)) {
                finish();
                ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onCreate", false);
                return;
            }

            // Computed from the "path" extra alone, before the list fallback below, so a path list
            // never takes the download branch on its own.
            needsDownload = PhotoClickHandler.isHttpUrl(imagePath);
            // isEmpty also catches "", so an empty path is replaced by the list's first entry as
            // well.
            if (TextUtils.isEmpty(imagePath) && pathList != null) {
                imagePath = pathList.get(0);
            }
            NlogStatistics.onEventWithParams("IM_VIEW_IMAGE", new String[]{"type", "0", "from", fromSource, "imagePath", imagePath});

            // initViews must run before loadImage, because the tasks started there touch
            // loadingView, backgroundView and imageView when they finish.
            initViews();
            loadImage();

            // The anchor view for the shared-element transition is the TouchImageView, which is
            // why initViews must have run first.
            if (hasTransition) {
                transitionController = TransitionBuilder.of(getIntent())
                        .setAnchorView(imageView)
                        .build(savedInstanceState);
            }

        } else {
            // Without an intent, hasTransition is still false, so finish applies the plain exit
            // animation.
            finish();
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onCreate", false);
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7368, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        backgroundView = findViewById(R.id.im_view_image_bg);
        loadingView = this.findViewById(R.id.common_photo_rl_loading);

        // With a transition, the backdrop stays in its layout state until showBitmap's fade-in
        // makes it visible; without one, it appears at once.
        if (!hasTransition) {
            backgroundView.setVisibility(View.VISIBLE);
        }

        imageView = findViewById(R.id.im_imageview);
        saveButton = findViewById(R.id.iv_save_picture);
        // Double taps are disabled, so only single taps reach onSingleTab, where they open the
        // save sheet or close the screen.
        imageView.setDoubleClickDisable(true);
        imageView.setOnSingleTabListener(this);
        saveButton.setOnClickListener(this);

        // The centering region is the full screen width and the screen height minus 60dp. For
        // example, at 1080×1920 and 3 px per dp, the bottom is 1920 − 180 = 1740.
        RectF r = new RectF();
        r.left = 0;
        r.top = 0;
        r.right = DensityUtil.getScreenWidth();
        r.bottom = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(60.0F);
        imageView.setCenterRegion(r);

        saveButton.setVisibility(saveEnabled ? View.VISIBLE : View.GONE);
    }


    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7369, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The download branch passes only the URL. The decode branch passes the path and the
        // bytes, and the bytes take precedence when non-null.
        if (needsDownload) {
            new CachedPathTask(this).execute(new String[]{imagePath});
        } else {
            new DecodeBitmapTask(this).execute(imagePath, imageData);
        }
    }


    /**
     * Shown only while CachedPathTask downloads. Both the download success and error callbacks
     * hide it again.
     */
    private void setLoadingVisible(boolean state) {
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7370, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (state) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSingleTab(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7371, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A finger-up opens the save sheet, and a finger-down runs the same back handling as the
        // system back key.
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                showSaveMenu();
                break;
            case MotionEvent.ACTION_DOWN:
                onBackPressed();

            default:
                break;
        }
    }

    private void showSaveMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Index 0 is the save label and index 1 the cancel label; onItemSelected branches on that
        // position.
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("保存");
        itemList.add("取消");
        actionSheet.show(this, itemList, new BottomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (index == 0) {
                    // Type "1" marks a save started from the sheet, while onClick logs type "0"
                    // with the source for the button.
                    NlogStatistics.onEventWithParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", new String[]{"type", "1"});
                    saveImage();
                } else {
                    actionSheet.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7373, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The save icon is the only view registered with this listener, in initViews.
        if (v.getId() == R.id.iv_save_picture) {
            NlogStatistics.onEventWithParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", new String[]{"type", "0", "from", fromSource});
            saveImage();
        }
    }

    private void saveImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7374, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only the "path" extra is read. An intent built from a path list or raw bytes has none,
        // so it ends at the invalid-address toast.
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("图片地址无效，请稍后再试");
            return;
        }
        // savedPath holds the target of the previous save from this screen and is null before the
        // first one. When AlbumSaver reports it saved, a toast is shown instead of saving again.
        if (AlbumSaver.isSaved(savedPath, 1)) {
            ToastUtils.showToast("已保存到系统相册");
            return;
        }
        // A fresh target path is made for each save. The button stays disabled until one of the
        // listener callbacks re-enables it, which blocks repeated taps.
        savedPath = AlbumSaver.createSavePath();
        saveButton.setEnabled(false);

        // All three callbacks only re-enable the button; no success or failure message is shown
        // from here.
        AlbumSaver.saveToAlbum(this, path, savedPath, 1, new AlbumSaver.AlbumSaveListener() {

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7385, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);
            }

            @Override
            public void onSuccess(File savedFile) {
                if (PatchProxy.proxy(new Object[]{savedFile}, this, changeQuickRedirect, false, 7386, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);

            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7387, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveButton.setEnabled(true);
            }
        });
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The slide-out animation is used whenever no transition controller exists. That includes
        // the finish calls in onCreate's early exits, which run before the controller is built.
        super.finish();
        if (!hasTransition || transitionController == null) {
            overridePendingTransition(0, R.anim.live_common_photo_activity_out);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The backdrop is hidden first, so only the image animates back through the transition
        // controller. Without a controller, the default back handling ends in finish.
        if (hasTransition && transitionController != null) {
            backgroundView.setVisibility(View.INVISIBLE);
            transitionController.finish(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Recycling frees the pixel memory. Because the decode task might still hold a stale
        // reference, showBitmap skips recycled bitmaps.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imageData != null) {
            imageData = null;
        }
    }


    /**
     * A raw AsyncTask that takes either (path) or (path, bytes). It always returns null; the
     * decoded image travels through the activity's bitmap field rather than as the task result.
     */
    public static class DecodeBitmapTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The weak reference lets the activity be collected while decoding runs. Each step returns
         * early when get() yields null.
         */
        private WeakReference<PhotoShowActivity> activityRef;

        public DecodeBitmapTask(PhotoShowActivity activity) {
            activityRef = new WeakReference<PhotoShowActivity>(activity);
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7395, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 7399, new Class[]{Object[].class}, Object.class);
            // Runs on the worker thread. The actual decoding lives in decodeBitmap so PatchProxy
            // can route it separately.
            return proxyResult.isSupported ? proxyResult.result : decodeBitmap(objects);
        }

        @Override
        public void onPostExecute(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7398, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The result is always null; the cast only matches showBitmap's signature.
            showBitmap((Void) result);
        }


        public Void decodeBitmap(Object... objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 7396, new Class[]{Object[].class}, Void.class);
            if (proxyResult.isSupported) {
                return (Void) proxyResult.result;
            }
            PhotoShowActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            // The bytes branch applies only when a second argument exists and is non-null.
            // loadImage passes a null second argument for path-only images, which then fall
            // through to the file decode.
            if (objects.length > 1) {
                byte[] data = (byte[]) objects[1];

                if (data != null) {
                    try {
                        // Any Throwable from the plain decode, such as running out of memory,
                        // triggers a retry through BitmapDecoder, limited to the screen width with
                        // no height limit.
                        activity.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } catch (Throwable t) {
                        activity.bitmap = BitmapDecoder.decodeBytes(data, DensityUtil.getScreenWidth(), Integer.MAX_VALUE);
                    }
                    // Returns right after the byte decode, so the path argument is ignored even if
                    // the decode produced null.
                    return null;
                }
            }

            // The path comes from loadImage, from CachedPathTask's cache hit, or from a finished
            // download.
            String mFileName = (String) objects[0];

            try {
                // The pixel budget is the display area. For example, 1080×1920 gives 2,073,600
                // pixels; on API levels above 14 this is scaled by 1.5 to 3,110,400.
                int maxSizeDecode = activity.getWindowManager().getDefaultDisplay().getWidth() * activity.getWindowManager().getDefaultDisplay().getHeight();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.bitmap = BitmapDecoder.decodeFile(new File(mFileName), (long) (maxSizeDecode * 1.5));
                } else {
                    activity.bitmap = BitmapDecoder.decodeFile(new File(mFileName), maxSizeDecode);
                }
            } catch (Throwable t) {
                LogcatHelper.logException(t.getMessage(), t);
            }

            return null;
        }

        public void showBitmap(Void aVoid) {
            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 7397, new Class[]{Void.class}, Void.TYPE).isSupported) {
                return;
            }
            // Runs on the main thread after decodeBitmap has stored the bitmap in the activity.
            super.onPostExecute(aVoid);
            PhotoShowActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // A null bitmap means decoding failed or the activity was already gone; a recycled one
            // means onDestroy already ran. In both cases nothing is drawn.
            if (activity.bitmap != null && !activity.bitmap.isRecycled()) {
                try {
                    // With a shared-element transition, the background starts invisible in
                    // initViews. It is only made visible once the fade-in animation
                    // starts, so the backdrop appears behind the transitioned image.
                    if (activity.hasTransition) {
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.live_common_view_image_bg_show);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7400, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                activity.backgroundView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        activity.backgroundView.startAnimation(anim);
                    }
                    // Fits the bitmap inside the view, centered, using the region set in
                    // initViews.
                    activity.imageView.showBitmapFitCenter(activity.bitmap);

                } catch (Throwable t) {
                    LogcatHelper.logException(t.getMessage(), t);
                }
            }
        }
    }


    /**
     * Used only for HTTP URLs. On the worker thread it checks for a cached file; on the main
     * thread it either decodes that file or starts a download.
     */
    public static class CachedPathTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<PhotoShowActivity> activityRef;

        public CachedPathTask(PhotoShowActivity activity) {
            activityRef = new WeakReference<PhotoShowActivity>(activity);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 7391, new Class[]{Object[].class}, Object.class);
            // The input is cast to String[], matching the single-URL array that loadImage passes.
            return proxyResult.isSupported ? proxyResult.result : findCachedPath((String[]) objects);
        }

        @Override
        public void onPostExecute(Object cachedPath) {
            if (PatchProxy.proxy(new Object[]{cachedPath}, this, changeQuickRedirect, false, 7390, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            onPathResolved((String) cachedPath);
        }

        public String findCachedPath(String... objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 7388, new Class[]{String[].class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String url = objects[0];
            // The cache file is looked up by URL and a fixed name. Only an existing file counts,
            // so a missing file or a null lookup both lead to a download.
            File file = FileDownloader.getCacheFile(url, "cache_big_picture_path.jpg");
            return file != null && file.exists() ? file.getAbsolutePath() : null;
        }

        public void onPathResolved(final String cachedPath) {
            if (PatchProxy.proxy(new Object[]{cachedPath}, this, changeQuickRedirect, false, 7389, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            final PhotoShowActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cache hit: the cached file is decoded without showing the loading view.
            if (cachedPath != null) {
                new DecodeBitmapTask(activity).execute(cachedPath);

            } else {
                activity.setLoadingVisible(true);
                // The download uses activity.imagePath, which is still the URL, not the cachedPath
                // argument; the callbacks capture the activity strongly through the final local.
                FileDownloader.download(activity, activity.imagePath,
                        new FileDownloader.DownloadSuccessListener() {

                            @Override
                            public void onResponse(Object file) {
                                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7393, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleFile((File) file);
                            }

                            public void handleFile(File file) {
                                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7392, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                activity.setLoadingVisible(false);
                                // imagePath now points at the local file, and that path is what
                                // DecodeBitmapTask decodes.
                                activity.imagePath = file.getAbsolutePath();
                                new DecodeBitmapTask(activity).execute(activity.imagePath);
                            }

                        }, new FileDownloader.ErrorListener() {

                            @Override
                            public void onErrorResponse(NetError error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7394, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // On failure, the loading view is hidden and a network error toast
                                // is shown; no image is displayed and the screen stays open.
                                activity.setLoadingVisible(false);
                                ToastUtils.showToast("下载原图失败，请检查网络");
                            }

                        });
            }
        }

    }

    /**
     * Each lifecycle override below wraps the super call in ActivityAgent trace calls, after the
     * PatchProxy check.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7383, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.livecommon.photo.PhotoShowActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
