/*
 * Turns share outcomes reported by ShareUtils into small JSON objects and passes them to a
 * callback given by the caller. The shareListener field is what gets handed to the share flow.
 * Each of its outcome methods maps the channel to a number: QQ_FRIEND 0, QQ_CIRCLE 1,
 * WEIXIN_FRIEND 2, WEIXIN_CIRCLE 3 and WEIBO 4. It then calls reportShareResult with result 1 for
 * success or 0 for cancel or error. Clicks produce no report.
 */
package com.baidu.homework.activity.web;

import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ShareResultReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case results are only logged.
     */
    ResultCallback<JSONObject> resultCallback;

    public ShareResultReporter(ResultCallback<JSONObject> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Builds {"result": r, "shareType": t} and logs it at error level under the tag "logger"
     * before the callback runs. For example, a successful WEIXIN_CIRCLE share gives
     * {"result":1,"shareType":3}.
     */
    private void reportShareResult(final int shareType, final int result) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareType), new Integer(result)}, this, changeQuickRedirect, false, 810, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        JSONObject resultObject = new JSONObject();
        // The catch also covers the callback, so an exception thrown inside the callback is
        // printed and not passed on to the share flow.
        try {
            resultObject.put("result", result);
            resultObject.put("shareType", shareType);
            Log.e("logger", resultObject.toString());
            if(resultCallback != null) {
                resultCallback.callback(resultObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The anonymous class has its own changeQuickRedirect, so its methods can be patched
     * separately from the outer class.
     */
    public ShareUtils.ShareListener shareListener = new ShareUtils.ShareListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChannelSuccess(ShareUtils.ShareChannel shareChannel) {
            if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 812, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null channel makes this switch throw a NullPointerException. A channel that
            // matches none of the five cases sends no report.
            switch (shareChannel) {
                case WEIBO:
                    reportShareResult(4, 1);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 1);
                    break;
                case QQ_FRIEND:
                    reportShareResult(0, 1);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 1);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 1);
                    break;
            }
        }

        @Override
        public void onChannelCancel(ShareUtils.ShareChannel shareChannel) {
            if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 813, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (shareChannel) {
                case WEIBO:
                    reportShareResult(4, 0);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 0);
                    break;
                case QQ_FRIEND:
                    reportShareResult(0, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 0);
                    break;
            }
        }

        @Override
        public void onChannelError(ShareUtils.ShareChannel shareChannel, int errCode, String errMsg) {
            if (PatchProxy.proxy(new Object[]{shareChannel, new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 814, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (shareChannel) {
                case WEIBO:
                    reportShareResult(4, 0);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 0);
                    break;
                case QQ_FRIEND:
                    reportShareResult(0, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 0);
                    break;
            }
        }

        @Override
        public void onChannelClick(ShareUtils.ShareChannel shareChannel) {

        }
    };

}
