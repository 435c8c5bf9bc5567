/*
 * Flags user screenshots by watching the external MediaStore images collection. prepareForLaunch
 * builds a UriObserver on a handler bound to the producer looper and points it back at this
 * object. launch registers that observer with the content resolver, and stop unregisters it and
 * clears both references. Each image change reaches change, which reads the newest row and sets
 * userScreenShot to 1 when its file path holds a screenshot keyword and is newer than the last one
 * counted. updateModel swaps in a fresh model, so the flag starts again at 0.
 */
package com.dradenor.yike.apm.monitor.core.screen;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenShotModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMThreadHelper;

public class ZYBLiveAPMEyeOfScreenShot extends ZYBLiveAPMBaseEye implements UriChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matched as lowercase substrings of the file path and checked in order; the first match
     * returns, so a path under a screenshots folder is already caught by screenshot.
     */
    private final String[] KEYWORDS = {
            "screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"};
    private ContentResolver mContentResolver;
    private UriObserver mImageObserver;
    private Handler mCaptureHandler;
    /**
     * date_added of the last screenshot counted, starting at 0; a row must be strictly newer than
     * this to count again.
     */
    private long mScreenTime;
    private ZYBLiveAPMEyeOfScreenShotModel mZYBLiveAPMEyeOfScreenShotModel = new ZYBLiveAPMEyeOfScreenShotModel();

    @Override
    public void prepareForLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19395, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // ContentObserver callbacks are posted to this handler, so change runs on the producer
        // looper thread, not on the thread that calls launch.
        mCaptureHandler = new Handler(ZYBLiveAPMThreadHelper.getProducerLooper());
        mImageObserver = new UriObserver(mCaptureHandler);
        mImageObserver.setOnUriChangeListener(this);
    }

    @Override
    public void launch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19396, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        register();
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19397, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        unRegister();
    }

    private void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19398, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mContentResolver = AppContext.getContext().getContentResolver();

        if (mContentResolver == null) {
            return;
        }
        // notifyForDescendants is true, so changes to single image URIs under the collection also
        // reach the observer.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mImageObserver);
    }

    private void unRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19399, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mContentResolver == null) {
                return;
            }
            mContentResolver.unregisterContentObserver(mImageObserver);
            // Clearing the observer means prepareForLaunch must run again before another launch;
            // clearing the resolver makes change ignore callbacks that arrive later.
            mImageObserver = null;
            mContentResolver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19402, new Class[0], ZYBLiveAPMBaseModel.class);
        return proxy.isSupported ? (ZYBLiveAPMBaseModel) proxy.result : getReportModel();
    }

    public ZYBLiveAPMEyeOfScreenShotModel getReportModel() {
        return mZYBLiveAPMEyeOfScreenShotModel;
    }

    @Override
    public void updateModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19400, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the model rather than resetting it, so a reference taken earlier from
        // getReportModel keeps its old values.
        mZYBLiveAPMEyeOfScreenShotModel = new ZYBLiveAPMEyeOfScreenShotModel();
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.SCREENCAPTURE;
    }

    @Override
    public void change(boolean selfChange, Uri uri) {
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 19401, new Class[]{boolean.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Cursor cursor = null;
        try {
            if (mContentResolver == null || uri == null) {
                return;
            }
            // Lowercased path of the notified URI; an empty or null path becomes an empty string,
            // which never contains images, so no query is made and the method returns.
            String mediaStoreUri = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().toLowerCase();
            if (mediaStoreUri.contains("images")) {
                // The sort clause orders rows by date_added descending and limits them to one, so
                // only the most recently added image is read.
                cursor = mContentResolver.query(uri, null, null, null, "date_added desc limit 1");
            }

            // The cursor is closed in the finally block.
            if (cursor != null) {
                cursor.moveToFirst();
            } else {
                return;
            }
            // 获取数据
            String path = cursor.getString(cursor.getColumnIndex("_data")).toLowerCase();
            long addedTime = cursor.getLong(cursor.getColumnIndex("date_added"));

            // 跟关键字匹配，且时间次数防止一次性取出多条
            for (String keyWord : KEYWORDS) {
                // Example: a row with date_added 1000 under a screenshots folder, while
                // mScreenTime is 0, sets the flag and stores 1000. Another notification for that
                // same row then fails 1000 > 1000 and is ignored.
                if (path.contains(keyWord) && addedTime > mScreenTime) {
                    mScreenTime = addedTime;
                    if (mediaStoreUri.contains("images")) {
                        mZYBLiveAPMEyeOfScreenShotModel.userScreenShot = 1;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public String getTag() {
        return ZYBLiveAPMEyeOfScreenShot.class.getSimpleName();
    }

    /**
     * Adapts ContentObserver callbacks to UriChangeListener, passing on only non-null URIs and
     * only after a listener has been set.
     */
    public static class UriObserver extends ContentObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        UriChangeListener uriChangeListener;

        public UriObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 19403, new Class[]{boolean.class, Uri.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onChange(selfChange, uri);

            if (uriChangeListener != null && uri != null) {
                uriChangeListener.change(selfChange, uri);
            }
        }

        public void setOnUriChangeListener(UriChangeListener uriChangeListener) {
            this.uriChangeListener = uriChangeListener;
        }
    }
}
