/*
 * Turns share lifecycle events into small JSON reports handed to a ResultCallback. The
 * shareListener field maps each ShareListener.Channel to a numeric shareType and each event to a
 * result code. It then calls reportShareResult, which builds the JSON, logs it and passes it to
 * the callback given to the constructor. The callback is reached only through shareListener, so
 * callers must hand that listener to whatever performs the share.
 */
package com.baidu.homework.livecommon.util;

import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class ShareResultCallback {
    ResultCallback<JSONObject> callback;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three reporting handlers share one channel-to-shareType mapping: QQ_FRIEND 0, QQ_CIRCLE
     * 1, WEIXIN_FRIEND 2, WEIXIN_CIRCLE 3 and WEIBO 4. Any other channel falls to default and
     * sends nothing.
     */
    public ShareListener shareListener = new ShareListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShareCancel(ShareListener.Channel channel) {
            PatchProxyResult patch = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 7710, new Class[]{ShareListener.Channel.class}, Void.TYPE);
            if (patch.isSupported) {
                return;
            }
            // Cancel is the only event reported with result 1; a cancelled WEIXIN_CIRCLE share,
            // for example, sends result 1 with shareType 3.
            switch (channel) {
                case QQ_FRIEND:
                    ShareResultCallback.this.reportShareResult(0, 1);
                    return;
                case QQ_CIRCLE:
                    ShareResultCallback.this.reportShareResult(1, 1);
                    return;
                case WEIXIN_FRIEND:
                    ShareResultCallback.this.reportShareResult(2, 1);
                    return;
                case WEIXIN_CIRCLE:
                    ShareResultCallback.this.reportShareResult(3, 1);
                    return;
                case WEIBO:
                    ShareResultCallback.this.reportShareResult(4, 1);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onShareStart(ShareListener.Channel channel) {
            PatchProxyResult patch = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 7711, new Class[]{ShareListener.Channel.class}, Void.TYPE);
            if (patch.isSupported) {
                return;
            }
            // Start reports result 0 for the mapped channel.
            switch (channel) {
                case QQ_FRIEND:
                    ShareResultCallback.this.reportShareResult(0, 0);
                    return;
                case QQ_CIRCLE:
                    ShareResultCallback.this.reportShareResult(1, 0);
                    return;
                case WEIXIN_FRIEND:
                    ShareResultCallback.this.reportShareResult(2, 0);
                    return;
                case WEIXIN_CIRCLE:
                    ShareResultCallback.this.reportShareResult(3, 0);
                    return;
                case WEIBO:
                    ShareResultCallback.this.reportShareResult(4, 0);
                    return;
                default:
                    return;
            }
        }

        // Success sends no report, so the callback never receives a success event from this
        // listener.
        @Override
        public void onShareSuccess(ShareListener.Channel channel) {
        }

        @Override
        public void onShareFailure(ShareListener.Channel channel, int errorCode, String errorMessage) {
            PatchProxyResult patch = PatchProxy.proxy(new Object[]{channel, new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 7712, new Class[]{ShareListener.Channel.class, Integer.TYPE, String.class}, Void.TYPE);
            if (patch.isSupported) {
                return;
            }
            // Failure reports result 0, the same values as start, and errorCode and errorMessage
            // are not carried into the JSON.
            switch (channel) {
                case QQ_FRIEND:
                    ShareResultCallback.this.reportShareResult(0, 0);
                    return;
                case QQ_CIRCLE:
                    ShareResultCallback.this.reportShareResult(1, 0);
                    return;
                case WEIXIN_FRIEND:
                    ShareResultCallback.this.reportShareResult(2, 0);
                    return;
                case WEIXIN_CIRCLE:
                    ShareResultCallback.this.reportShareResult(3, 0);
                    return;
                case WEIBO:
                    ShareResultCallback.this.reportShareResult(4, 0);
                    return;
                default:
                    return;
            }
        }
    };

    public ShareResultCallback(ResultCallback<JSONObject> callback) {
        this.callback = callback;
    }

    /**
     * Reports the share type and result code as JSON. A null callback only logs; JSON or callback
     * exceptions are caught and printed.
     */
    private void reportShareResult(int shareType, int result) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(shareType), new Integer(result)}, this, changeQuickRedirect, false, 7708, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // A new object is built for each report and carries exactly two keys, result and
            // shareType.
            object.put("result", result);
            object.put("shareType", shareType);
            Log.e("logger", object.toString());
            if (this.callback != null) {
                this.callback.callback(object);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
