/*
 * Lets the user crop a photo file with a fixed square frame centred on the screen, and returns the
 * crop as JPEG bytes. onCreate reads the file path and a target size from the Intent, builds the
 * frame, corrects the file's rotation, then starts LoadImageTask to decode a screen-sized preview.
 * When the preview loads, the crop view is shown; when it reports itself ready, the OK button
 * starts CropImageTask. CropImageTask maps the frame from screen coordinates back to file pixels,
 * decodes only that region, downscales it, overwrites the input file and hands the bytes back
 * through setResult. Both tasks share croppedBitmap, which first holds the preview and then the
 * cropped result.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.photo.core.PhotoConfig;
import com.baidu.homework.common.photo.core.PhotoImageHelper;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.ScreenInstallHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SimpleImageCropActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CropImageView cropImageView;
    /**
     * JPEG bytes of the final crop, filled by cropImage and returned under
     * "RESULT_DATA_IMAGE_DATA".
     */
    private byte[] croppedImageBytes;
    private Bitmap croppedBitmap;
    /**
     * Crop frame in screen pixels, built in onCreate and read by cropImage on the background
     * thread.
     */
    private Rect cropEdge;
    private View loadingView;
    /**
     * Snapshot of the image's on-screen rectangle, taken on the UI thread in
     * CropImageTask.onPreExecute so the background crop works from fixed values.
     */
    private RectF currentRect;
    /**
     * Longest side, in pixels, that the cropped result may keep before it is scaled down.
     */
    private int imageWidth;
    private String inputFilePath;
    // 图片裁切方框是否准备好，只有准备好后，才能开始裁切图片
    private boolean cropReady = false;
    /**
     * Passed to decodeRegion as its retry budget and to BitmapDecoder.decodeFile as its last
     * argument.
     */
    private final int maxSampleSize = 8;
    private DialogButtonListener dialog = new DialogButtonListener();

    /**
     * Builds the Intent that onCreate reads back; width becomes imageWidth, the largest side the
     * returned crop may have.
     */
    public static Intent createCropIntent(Activity activity, String imagePath, int width) {
        Object[] args = new Object[]{activity, imagePath, width};
        Class[] argTypes = new Class[]{Activity.class, String.class, Integer.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 3755,
                argTypes, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent)patchProxyResult.result;
        }
        Intent intent = new Intent(activity, SimpleImageCropActivity.class);
        intent.putExtra("INPUT_FILE_PATH", imagePath);
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", width);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = new Object[]{savedInstanceState};
        Class[] argTypes = new Class[]{Bundle.class};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3756, argTypes, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // OK clicks are ignored until the startCrop callback in showCropView sets this to true.
        cropReady = false;
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_crop);

        cropImageView = findViewById(R.id.crop_image);
        loadingView = findViewById(R.id.crop_image_loading);
        loadingView.setVisibility(View.VISIBLE);
        // 确认使用裁切后的图片
        findViewById(R.id.crop_image_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] args = new Object[]{view};
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3765, argTypes, Void.TYPE).isSupported) {
                    return;
                }
                if (!cropReady) {
                    return;
                }
                // Covers the screen while cropping runs; onCropResult hides it again only on
                // failure, because success finishes the activity.
                loadingView.setVisibility(View.VISIBLE);
                new CropImageTask().execute(new Void[0]);
            }
        });
        // 取消使用裁切后的图片
        findViewById(R.id.crop_image_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] args = new Object[]{view};
                Class[] argTypes = new Class[]{View.class};
                if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3766, argTypes, Void.TYPE).isSupported) {
                    return;
                }
                // No result is set here, so the caller gets the default RESULT_CANCELED.
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            inputFilePath = intent.getStringExtra("INPUT_FILE_PATH");
            // When the extra is absent, the width saved in preferences under PHOTO_WIDTH is used.
            imageWidth = intent.getIntExtra("INPUT_GET_IMAGE_WIDTH", PreferenceUtils.getInt(CommonPreference.PHOTO_WIDTH));
        }

        // 屏幕尺寸
        Point screenSize = ScreenInstallHelper.getScreenSize(this);
        float screenHeight = screenSize.y;
        float screenWidth = screenSize.x;

        // 裁切框 外围尺寸
        int cropSize = DensityUtils.dp2px(120.0F);
        // cropSize is half the frame's side, so the frame is a 240dp square centred on the screen;
        // e.g. on a 1080x1920 screen where 120dp is 360px, this gives Rect(180, 600, 900, 1320).
        cropEdge = new Rect((int)(screenWidth / 2 - cropSize),
                (int)(screenHeight / 2 - cropSize),
                (int)(screenWidth / 2 + cropSize),
                (int)(screenHeight / 2 + cropSize));
        cropImageView.setEdge(cropEdge);

        // A rotation failure is only logged, and loading continues with the file as it is.
        try {
            // 先进行图片旋转调整
            PhotoImageHelper.saveRotatedPhoto(SimpleImageCropActivity.this, inputFilePath);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 加载图片
        Point size = ScreenInstallHelper.getScreenSize(SimpleImageCropActivity.this);
        // The preview is limited to the screen's pixel count, e.g. 1080 * 1920 = 2,073,600, passed
        // as a string because LoadImageTask takes String params.
        int maxPixelCount = size.x * size.y;
        new LoadImageTask().execute(new String[]{inputFilePath, String.valueOf(maxPixelCount)});
    }

    /**
     * 显示图片裁切界面
     */
    private void showCropView() {
        // Hides the loading view, shows the preview in the crop view and starts the crop; the
        // Runnable given to startCrop is the only place that enables the OK button.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 判断Activity是否已经销毁
        if (isFinishing()) {
            // A finishing activity is left alone, so a late task result does not touch its views.
            return;
        }
        loadingView.setVisibility(View.GONE);
        cropImageView.setImageBitmap(croppedBitmap);
        cropImageView.startCrop(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3767, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 图片位置调整完成，可以确认图片位置
                cropReady = true;
            }
        });
    }

    /**
     * Reports a failed preview load and closes the screen without setting a result.
     */
    private void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 判断Activity是否已经销毁
        if (isFinishing()) {
            return;
        }
        // A new DialogButtonListener is used here rather than the shared dialog field.
        new DialogButtonListener().showToast((Context) this, "读取图片失败，请更换其他图片", false);
        finish();
    }

    /**
     * 获取图片的缩放尺寸，保证解码后的像素值不超过1M
     */
    private int calculateSampleSize(String filePath) {
        Object[] args = new Object[]{filePath};
        Class[] argTypes = new Class[]{String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3759, argTypes, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer)patchProxyResult.result;
        }
        int pixelCount = 1000000;

        Point size = BitmapDecoder.getImageSize(filePath);
        int sampleSize = 1;
        // Mutates the Point returned by getImageSize; integer halving means the loop always ends,
        // because the product reaches 0 at worst.
        while (size.x * size.y > pixelCount) {
            sampleSize *= 2;
            size.x /= 2;
            size.y /= 2;
        }

        return sampleSize;
    }

    /**
     * Android 兼容
     *
     * @param regionDecoder
     * @param rect
     * @param options
     */
    private Bitmap decodeRegion(Bitmap bitmap, BitmapRegionDecoder regionDecoder, Rect rect, BitmapFactory.Options options, int retryCount) throws Exception {
        Object[] args = new Object[]{bitmap, regionDecoder, rect, options, retryCount};
        Class[] argTypes = new Class[]{Bitmap.class, BitmapRegionDecoder.class, Rect.class, BitmapFactory.Options.class, Integer.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3760, argTypes, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap)patchProxyResult.result;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
            return null;
        }
        // Each OutOfMemoryError doubles options.inSampleSize, so the next attempt yields a smaller
        // bitmap, and uses up one retry. When the budget is spent, a plain Exception is thrown,
        // which cropImage reports as a generic failure.
        while (retryCount > 0) {
            try {
                return regionDecoder.decodeRegion(rect, options);
            } catch (OutOfMemoryError e) {
                // OOM时，增大压缩比例后重新decodeRegion
                options.inSampleSize *= 2;
                retryCount --;
                decodeRegion(bitmap, regionDecoder, rect, options, retryCount);
            }
        }
        throw new Exception();
    }

    /**
     * Runs the crop off the UI thread. onPreExecute captures currentRect, doInBackground delegates
     * to cropImage, and onPostExecute passes the Boolean to onCropResult.
     */
    public class CropImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CropImageTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3772, new Class[]{Object[].class}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            return this.cropImage((Void[])params);
        }

        @Override
        public void onPostExecute(Object object) {
            Object[] args = new Object[]{object};
            Class[] argTypes = new Class[]{Object.class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3771, argTypes, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            this.onCropResult((Boolean)object);
        }

        @Override
        public void onPreExecute() {
            Object[] args = new Object[0];
            Class[] argTypes = new Class[0];
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3768, argTypes, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            super.onPreExecute();
            currentRect = cropImageView.getCurrentRect();
        }

        /**
         * Returns true when the crop pipeline completed without a caught error, and false after
         * logging a failure event. Success alone does not prove a bitmap exists, so onCropResult
         * also checks croppedBitmap.
         */
        public Boolean cropImage(Void ... arrvoid) {
            Object[] args = new Object[]{arrvoid};
            Class[] argTypes = new Class[]{Void[].class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3769, argTypes, Boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean)patchProxyResult.result;
            }
            try {
                // Copies the frame and intersects it with the displayed image, so a frame edge
                // lying outside the image is pulled in; e.g. frame left 180 with image left 240
                // gives 240.
                Rect edge = new Rect(cropEdge);
                // 裁切不能超出原图大小
                edge.left = (edge.left > currentRect.left ? edge.left : (int)currentRect.left);
                edge.right = (edge.right < currentRect.right ? edge.right : (int)currentRect.right);
                edge.top = (edge.top > currentRect.top ? edge.top : (int)currentRect.top);
                edge.bottom = (edge.bottom < currentRect.bottom ? edge.bottom : (int)currentRect.bottom);

                String inputFilePath = SimpleImageCropActivity.this.inputFilePath;
                Point size = BitmapDecoder.getImageSize(inputFilePath);
                int width = size.x;
                int height = size.y;

                // 原图与当前坐标比例
                RectF crop = new RectF();
                // crop.left and crop.top are the fractions of the displayed image before the
                // clipped frame. crop.right and crop.bottom are the fractions after it, measured
                // from the far edges.
                crop.left = (edge.left - currentRect.left) / currentRect.width();
                crop.top = (edge.top - currentRect.top) / currentRect.height();
                crop.right = 1 - ((edge.right - currentRect.left) / currentRect.width());
                crop.bottom = 1 - ((edge.bottom - currentRect.top) / currentRect.height());
                // 剩余区域比例 == 裁切比例
                RectF action = new RectF();
                // action turns those fractions back into start and end positions. Example: image
                // shown at left 0 with width 1000 and frame 200..800 gives crop.left 0.2 and
                // crop.right 0.2, so action spans 0.2..0.8.
                action.left = crop.left;
                action.top = crop.top;
                action.right = 1 - crop.right;
                action.bottom = 1 - crop.bottom;

                // 裁切坐标
                edge.left = (int)(width * action.left);
                edge.right = (int)(width * action.right);
                edge.top = (int)(height * action.top);
                edge.bottom = (int)(height * action.bottom);

                // Clamps to the file's bounds, because the screen snapshot and the float maths can
                // stray slightly outside the image.
                if (edge.left < 0) {
                    edge.left = 0;
                }
                if (edge.top < 0) {
                    edge.top = 0;
                }
                if (edge.right > width) {
                    edge.right = width;
                }
                if (edge.bottom > height) {
                    edge.bottom = height;
                }

                // Above GINGERBREAD only the selected rectangle is decoded, so the full-size image
                // is never held in memory.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    // 初始化BitmapRegionDecoder
                    BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(
                            inputFilePath, true
                    );
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 默认选择压缩比例为1，即从原图进行裁切
                    options.inSampleSize = 1;
                    // Android 4.0以下按像素总量计算压缩比例
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // Below ICE_CREAM_SANDWICH the sample size comes from the whole image's
                        // pixel count, keeping it near a million pixels.
                        options.inSampleSize = calculateSampleSize(inputFilePath);
                    }
                    // The decoded region replaces the preview reference held in croppedBitmap.
                    croppedBitmap = decodeRegion(croppedBitmap, regionDecoder, edge, options, maxSampleSize);
                } else {
                    // Older path: decodes the whole file, then copies the region out of it.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    Bitmap originalBitmap = BitmapDecoder.decodeFile(SimpleImageCropActivity.this.inputFilePath, options, maxSampleSize);
                    if (originalBitmap != null) {
                        // 从原图中裁切出选定区域
                        croppedBitmap = Bitmap.createBitmap(originalBitmap,
                                edge.left, edge.top, edge.width(), edge.height());
                        // createBitmap can hand back the source bitmap itself, e.g. when the
                        // region covers the whole image. The original is recycled only when a
                        // separate copy exists; if the result is null or the same object, the
                        // original is kept as the result.
                        if (croppedBitmap != null && !croppedBitmap.equals(originalBitmap)) {
                            originalBitmap.recycle();
                        } else {
                            croppedBitmap = originalBitmap;
                        }
                    }
                }
                if (croppedBitmap != null) {
                    int croppedWidth = croppedBitmap.getWidth();
                    int croppedHeight = croppedBitmap.getHeight();
                    // Scaling happens only when a side exceeds imageWidth. getResizedDimension is
                    // called twice with the sides swapped to get the new width and height. Any
                    // result of 0 or less is raised to 1, because createScaledBitmap rejects
                    // non-positive sizes.
                    if (croppedWidth > imageWidth || croppedHeight > imageWidth) {
                        int scaleWidth = BitmapDecoder.getResizedDimension(imageWidth, imageWidth,
                                croppedWidth, croppedHeight);
                        int scaleHeight = BitmapDecoder.getResizedDimension(imageWidth, imageWidth,
                                croppedHeight, croppedWidth);
                        croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap,
                                scaleWidth <= 0 ? 1 : scaleWidth, scaleHeight <= 0 ? 1 : scaleHeight, true);
                    }

                    // The same bitmap is both compressed to memory for the result Intent and
                    // written back over the input file, both at PhotoConfig.photoQuality.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, PhotoConfig.photoQuality, byteArrayOutputStream);
                    croppedImageBytes = byteArrayOutputStream.toByteArray();

                    // 裁切后的结果重新保存到文件中
                    BitmapDecoder.saveToFile(croppedBitmap, new File(inputFilePath), PhotoConfig.photoQuality);
                }
                return true;
            } catch (FileNotFoundException e) {
                // Each failure is logged as PHOTO_CROP_IMAGE_FAIL with its kind, and the method
                // falls through to return false.
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[] { "err", "filenotfound"});
            } catch (IOException e) {
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[] { "err", "ioexception"});
            } catch (OutOfMemoryError outOfMemoryError) {
                // On running out of memory, the bitmap is freed and the preview is reloaded with
                // half the screen's pixel budget. The task is started via runOnUiThread because
                // AsyncTask.execute must run on the main thread.
                croppedBitmap.recycle();
                Point size = ScreenInstallHelper.getScreenSize(SimpleImageCropActivity.this);
                int maxPixelCount = size.x * size.y;
                final LoadImageTask loadImageTask = new LoadImageTask();
                final String[] params = new String[] {inputFilePath, String.valueOf(maxPixelCount / 2)};
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        Object[] args = new Object[0];
                        Class[] argTypes = new Class[0];
                        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3773, argTypes, Void.TYPE).isSupported) {
                            return;
                        }
                        loadImageTask.execute(params);
                    }
                });
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[] { "err", "oom"});
            } catch (Exception e) {
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[] { "err", "exception"});
                e.printStackTrace();
            }
            return false;
        }

        /**
         * On success, the JPEG bytes go into the result Intent and the activity finishes.
         * Otherwise a toast is shown and the loading view hidden; cropReady stays true, so the
         * user can press OK again.
         */
        public void onCropResult(Boolean bl) {
            Object[] args = new Object[]{bl};
            Class[] argTypes = new Class[]{Boolean.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3770, argTypes, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(bl);
            if (bl && croppedBitmap != null) {
                Intent intent = new Intent();
                intent.putExtra("RESULT_DATA_IMAGE_DATA", croppedImageBytes);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DialogButtonListener dialogButtonListener = dialog;
                dialogButtonListener.showToast((Context) SimpleImageCropActivity.this, "图片保存失败，请重试", false);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes the preview off the UI thread. params are the file path and the pixel budget as a
     * decimal string. loadBitmap always returns null and reports through croppedBitmap, which
     * onLoadResult then inspects.
     */
    public class LoadImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LoadImageTask() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3778, new Class[]{Object[].class}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            return this.loadBitmap((String[])params);
        }

        @Override
        public void onPostExecute(Object object) {
            Object[] args = new Object[]{object};
            Class[] argTypes = new Class[]{Object.class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3777, argTypes, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            this.onLoadResult((Void)object);
        }

        @Override
        public void onPreExecute() {
            Object[] args = new Object[0];
            Class[] argTypes = new Class[0];
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3774, argTypes, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            super.onPreExecute();
        }

        public Void loadBitmap(String ... arrstring) {
            Object[] args = new Object[]{arrstring};
            Class[] argTypes = new Class[]{String[].class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 3775, argTypes, Void.class);
            if (patchProxyResult.isSupported) {
                return (Void)patchProxyResult.result;
            }
            String filePath = arrstring[0];
            // Parses the pixel budget that onCreate or cropImage passed as a string.
            int maxPixelCount = Integer.valueOf(arrstring[1]);
            try {
                // On failure croppedBitmap keeps its previous value: null on the first load, or
                // the recycled bitmap after the out-of-memory path in cropImage. onLoadResult
                // treats both as a load error.
                croppedBitmap = BitmapDecoder.decodeScaledFile(new File(filePath), maxPixelCount);
            } catch (OutOfMemoryError e) {
                DialogButtonListener dialogButtonListener = dialog;
                dialogButtonListener.showToast((Context) SimpleImageCropActivity.this, "图片加载失败，请重试", false);
            } catch (Exception e) {
                DialogButtonListener dialogButtonListener = dialog;
                dialogButtonListener.showToast((Context) SimpleImageCropActivity.this, "图片加载失败，请重试", false);
                e.printStackTrace();
            }
            return null;
        }

        public void onLoadResult(Void void_) {
            Object[] args = new Object[]{void_};
            Class[] argTypes = new Class[]{Void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3776, argTypes, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(void_);
            // A null or recycled bitmap means no usable preview, so the screen closes with a toast
            // instead of showing a broken image.
            if (croppedBitmap == null || croppedBitmap.isRecycled()) {
                showLoadError();
            } else {
                try {
                    // Failures while showing the crop view are only logged; the loading view has
                    // already been hidden by then and cropReady stays false.
                    showCropView();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
