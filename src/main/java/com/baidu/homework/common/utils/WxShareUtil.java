/*
 * Sends web pages, images and mini program cards to WeChat through its OpenSDK, either to a chat
 * (SESSION) or to the timeline. Each share method creates an IWXAPI with the appId fixed at class
 * load and checks through checkWxAvailable that WeChat can take the share. It then registers the
 * app, hands this instance to WXEntryActivity, builds a WXMediaMessage with a compressed thumbnail
 * and sends a SendMessageToWX.Req. Outcomes reach the optional ShareListener with negative codes:
 * -1 when WeChat is unavailable, -2 on most registration failures, -3 on a user cancel and -4 on
 * any other reply. The listener is the only instance state; every share and onShareResult read it,
 * so setListener must come before a share whose result matters.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.router.service.IWXShareUtil;
import com.baidu.homework.router.service.model.MiniProgramShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybeto.lemoncoffee.wxapi.WXEntryActivity;
import com.syronix.url.UrlBuilder;
import com.syronix.pay.R;

import java.io.File;

@Deprecated
public class WxShareUtil implements IWXShareUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static block below: the release key when BaseApplication reports a release
     * build, the debug key otherwise.
     */
    private static String appId;
    /**
     * May be null; every use below checks it first, so sharing works without a listener, but no
     * outcome is reported.
     */
    private ShareListener listener;

    /**
     * onFail receives the negative codes listed above with a message that may be empty; onSuccess
     * receives the reply's result string.
     */
    public interface ShareListener {
        void onFail(int code, String message);

        void onSuccess(String result);
    }

    static {
        // Evaluated once at class load, so every IWXAPI this class creates uses the same key for
        // the life of the process.
        if (BaseApplication.isReleased()) {
            appId = LiveKeys.wxAppId;
        } else {
            appId = LiveKeys.wxAppIdDebug;
        }
    }

    /**
     * Returns true when WeChat is installed and either its SDK level reaches the timeline
     * threshold or the target is not TIMELINE. For example, SESSION on an old WeChat passes, while
     * TIMELINE there fails. Each false result first shows its own toast, so callers only notify
     * the listener.
     */
    private boolean checkWxAvailable(IWXAPI api, ShareType shareType, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{api, shareType, context}, this, changeQuickRedirect, false, 5064, new Class[]{IWXAPI.class, ShareType.class, Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!api.isWXAppInstalled()) {
            DialogButtonListener.showToast(context, R.string.common_weixin_not_installed, false);
            return false;
        } else if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT || shareType != ShareType.TIMELINE) {
            // older WeChat versions cannot share to the timeline
            return true;
        } else {
            DialogButtonListener.showToast(context, R.string.common_timeline_unsupport, false);
            return false;
        }
    }

    /**
     * Returns the text followed by the current millisecond count; a null text gives the digits
     * alone. For example, "miniProgram" becomes "miniProgram" plus the digits.
     */
    private String appendTimestamp(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5065, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (text == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return text + System.currentTimeMillis();
        }
    }

    /**
     * Shares a web page link with a thumbnail made from the given bitmap. The bitmap is stretched
     * to 150x150 regardless of its aspect ratio and compressed at quality 80.
     */
    public void shareUrl(Activity activity, ShareType scene, String title, String summary, Bitmap bitmap, String url) {
        if (PatchProxy.proxy(new Object[]{activity, scene, title, summary, bitmap, url}, this, changeQuickRedirect, false, 5066, new Class[]{Activity.class, ShareType.class, String.class, String.class, Bitmap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logWithParam("WxShareUtil", "sendUrlToWx");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // checkWxAvailable has already shown a toast here, so this branch only reports -1 to the
        // listener.
        if (!checkWxAvailable(api, scene, activity)) {
            if (this.listener != null) {
                this.listener.onFail(-1, "微信未安装，或者微信版本错误");
            }
        } else if (api.registerApp(appId)) {
            // Stored before sendReq so that WXEntryActivity already holds this instance when
            // WeChat's reply can arrive.
            WXEntryActivity.setShareUtil(this);
            WXWebpageObject webpageObject = new WXWebpageObject();
            // Appends sharePath=5 for TIMELINE and sharePath=4 for every other type, so the shared
            // URL records where it was shared.
            webpageObject.webpageUrl = scene == ShareType.TIMELINE ? UrlBuilder.appendQueryParam(url, "sharePath", "5") : UrlBuilder.appendQueryParam(url, "sharePath", "4");
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = webpageObject;
            // For TIMELINE the summary serves as both title and description; other types use the
            // given title.
            mediaMessage.title = scene == ShareType.TIMELINE ? summary : title;
            mediaMessage.description = summary;
            // The scaled copy is recycled right after its bytes are compressed; only the byte
            // array travels in the message.
            Bitmap thumbImg = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if (thumbImg != null) {
                mediaMessage.thumbData = BitmapDecoder.compressBitmap(thumbImg, 80);
                thumbImg.recycle();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current millisecond count, as a string, serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            // Every ShareType other than SESSION, including TIMELINE, goes to the timeline scene.
            req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            LogcatHelper.logWithParam("WxShareUtil", "sendReq");
            api.sendReq(req);
        } else {
            // A registration failure notifies the listener with -2, shows a toast and logs
            // SHARE_ERROR tagged WEIXIN for SESSION and TIMELINE for every other type.
            LogcatHelper.logWithParam("WxShareUtil", "registerApp failure");
            if (this.listener != null) {
                this.listener.onFail(-2, activity.getResources().getString(R.string.common_share_weixin_fail));
            }
            DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
            if (scene == ShareType.SESSION) {
                NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
            } else {
                NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
            }
        }
    }

    /**
     * Works like shareUrl, but the thumbnail is decoded from a file and padded to a square instead
     * of stretched. The scene, URL and title rules are the same.
     */
    public void shareUrlWithFile(Activity activity, ShareType scene, String title, String summary, File file, String url) {
        if (PatchProxy.proxy(new Object[]{activity, scene, title, summary, file, url}, this, changeQuickRedirect, false, 5067, new Class[]{Activity.class, ShareType.class, String.class, String.class, File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logWithParam("WxShareUtil", "sendUrlToWx");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        if (!checkWxAvailable(api, scene, activity)) {
            if (this.listener != null) {
                this.listener.onFail(-1, "微信未安装，或者微信版本错误");
            }
        } else if (api.registerApp(appId)) {
            WXEntryActivity.setShareUtil(this);
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = scene == ShareType.TIMELINE ? UrlBuilder.appendQueryParam(url, "sharePath", "5") : UrlBuilder.appendQueryParam(url, "sharePath", "4");
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = webpageObject;
            mediaMessage.title = scene == ShareType.TIMELINE ? summary : title;
            mediaMessage.description = summary;
            Bitmap thumbImg = BitmapDecoder.decodeSampled(file, 150, 150);
            if (thumbImg != null) {
                // center the thumbnail on a square canvas
                int width = thumbImg.getHeight() >= thumbImg.getWidth() ? thumbImg.getHeight() : thumbImg.getWidth();
                // The canvas is square with a side equal to the longer edge, so no part of the
                // decoded image is cropped.
                Bitmap bmp = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                // Offsets split the spare space evenly. For example, a 150x100 thumbnail on a
                // 150x150 canvas is drawn at (0, 25), leaving 25 pixels above and below.
                canvas.drawBitmap(thumbImg, (width - thumbImg.getWidth()) / 2.0f, (width - thumbImg.getHeight()) / 2.0f, null);
                // Detaches the canvas from bmp before bmp is compressed and recycled.
                canvas.setBitmap(null);
                if (bmp != null) {
                    // The file is deleted only after a thumbnail was decoded from it; if
                    // decodeSampled returns null, the file is left in place.
                    FileUtils.deleteFile(file);
                    mediaMessage.thumbData = BitmapDecoder.compressBitmap(bmp, 80);
                    bmp.recycle();
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            LogcatHelper.logWithParam("WxShareUtil", "sendReq");
            api.sendReq(req);
        } else {
            LogcatHelper.logWithParam("WxShareUtil", "registerApp failure");
            if (this.listener != null) {
                this.listener.onFail(-2, activity.getResources().getString(R.string.common_share_weixin_fail));
            }
            DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
            if (scene == ShareType.SESSION) {
                NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
            } else {
                NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
            }
        }
    }

    @Override
    public void init(Context ctx) {
    }

    /**
     * Shares an image as raw bytes: the file is decoded sampled toward 1280x1280 and compressed at
     * quality 90. A second decode toward 150x150 at quality 70 gives the thumbnail. The file is
     * not deleted.
     */
    public void shareImage(Activity activity, ShareType scene, File imgFile) {
        if (!PatchProxy.proxy(new Object[]{activity, scene, imgFile}, this, changeQuickRedirect, false, 5069, new Class[]{Activity.class, ShareType.class, File.class}, Void.TYPE).isSupported) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            if (!checkWxAvailable(api, scene, activity)) {
                if (this.listener != null) {
                    this.listener.onFail(-1, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
            } else if (api.registerApp(appId)) {
                WXEntryActivity.setShareUtil(this);
                WXImageObject imageObject = new WXImageObject();
                // An exception while building or sending shows a toast and logs SHARE_ERROR, but
                // the listener is not called.
                try {
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = imageObject;
                    Bitmap bmp = BitmapDecoder.decodeSampled(imgFile, 1280, 1280);
                    if (bmp != null) {
                        // If decoding fails, imageData stays unset and the request is still sent
                        // with only the thumbnail.
                        imageObject.imageData = BitmapDecoder.compressBitmap(bmp, 90);
                    }
                    Bitmap thumbBmp = BitmapDecoder.decodeSampled(imgFile, 150, 150);
                    if (thumbBmp != null) {
                        mediaMessage.thumbData = BitmapDecoder.compressBitmap(thumbBmp, 70);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis() + "");
                    req.message = mediaMessage;
                    req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                } catch (Exception e) {
                    DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                    if (scene == ShareType.SESSION) {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                    } else {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                    }
                }
            } else {
                // In this method a registration failure reports -1, not -2.
                if (this.listener != null) {
                    this.listener.onFail(-1, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
                DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                if (scene == ShareType.SESSION) {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                } else {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                }
            }
        }
    }

    /**
     * Shares an image by reference rather than bytes: imagePath holds a plain path or a content
     * URI from getShareFilePath, and only the 150x150 thumbnail at quality 70 is embedded.
     */
    public void shareImageByPath(Activity activity, ShareType scene, File imgFile) {
        if (!PatchProxy.proxy(new Object[]{activity, scene, imgFile}, this, changeQuickRedirect, false, 5070, new Class[]{Activity.class, ShareType.class, File.class}, Void.TYPE).isSupported) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            if (!checkWxAvailable(api, scene, activity)) {
                if (this.listener != null) {
                    this.listener.onFail(-1, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
            } else if (api.registerApp(appId)) {
                WXEntryActivity.setShareUtil(this);
                WXImageObject imgObj = new WXImageObject();
                try {
                    // getShareFilePath returns null for a missing file, leaving imagePath null. An
                    // exception it throws, such as FileProvider rejecting the file, falls into the
                    // catch below.
                    imgObj.imagePath = getShareFilePath(activity, api, imgFile);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    Bitmap bmp = BitmapDecoder.decodeSampled(imgFile, 150, 150);
                    if (bmp != null) {
                        msg.thumbData = BitmapDecoder.compressBitmap(bmp, 70);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis() + "");
                    req.message = msg;
                    req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                } catch (Exception e) {
                    DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                    if (scene == ShareType.SESSION) {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                    } else {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                    }
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                if (this.listener != null) {
                    this.listener.onFail(-2, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
                DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                if (scene == ShareType.SESSION) {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                } else {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                }
            }
        }
    }

    /**
     * Shares an in-memory bitmap: WXImageObject is built from the bitmap itself, and the thumbnail
     * is that bitmap stretched to 150x150 at quality 70. Neither bitmap is recycled here.
     */
    public void shareImage(Activity activity, ShareType scene, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{activity, scene, bitmap}, this, changeQuickRedirect, false, 5071, new Class[]{Activity.class, ShareType.class, Bitmap.class}, Void.TYPE).isSupported) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            if (!checkWxAvailable(api, scene, activity)) {
                if (this.listener != null) {
                    this.listener.onFail(-1, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
            } else if (api.registerApp(appId)) {
                WXEntryActivity.setShareUtil(this);
                WXImageObject imageObject = new WXImageObject(bitmap);
                try {
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = imageObject;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    if (thumbBmp != null) {
                        mediaMessage.thumbData = BitmapDecoder.compressBitmap(thumbBmp, 70);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis() + "");
                    req.message = mediaMessage;
                    req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                } catch (Exception e) {
                    DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                    if (scene == ShareType.SESSION) {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                    } else {
                        NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                    }
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                if (this.listener != null) {
                    this.listener.onFail(-2, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
                DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                if (scene == ShareType.SESSION) {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
                } else {
                    NlogStatistics.onTagEvent("SHARE_ERROR", "TIMELINE");
                }
            }
        }
    }

    /**
     * Compares the SDK level that the installed WeChat reports with a fixed threshold;
     * getShareFilePath uses this to decide whether WeChat can accept a content URI.
     */
    public static boolean isFileShareSupported(IWXAPI api) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{api}, null, changeQuickRedirect, true, 5072, new Class[]{IWXAPI.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return api.getWXAppSupportAPI() >= 654314752;
    }

    public static boolean isNougatOrLater() {
        // Build.VERSION_CODES.N is API level 24, so this is true on Android 7.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null or missing file. Before Android N, or with a WeChat below the
     * threshold, it returns the plain file path. Otherwise it returns a FileProvider content URI
     * with read access granted to the WeChat package.
     */
    public static String getShareFilePath(Context ctx, IWXAPI api, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, api, file}, null, changeQuickRedirect, true, 5073, new Class[]{Context.class, IWXAPI.class, File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (file == null || !file.exists()) {
            return null;
        } else {
            if (!isNougatOrLater() || !isFileShareSupported(api)) {
                return file.getPath();
            }
            // share through a content URI readable by WeChat
            Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
            ctx.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
    }

    /**
     * Always targets a chat, so availability is checked as SESSION and timeline support does not
     * matter. A WeChat that is unavailable reports -1 with an empty message.
     */
    public void shareMiniProgram(Activity activity, MiniProgramShareInfo shareInfo) {
        if (!PatchProxy.proxy(new Object[]{activity, shareInfo}, this, changeQuickRedirect, false, 5074, new Class[]{Activity.class, MiniProgramShareInfo.class}, Void.TYPE).isSupported) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            if (!checkWxAvailable(api, ShareType.SESSION, activity)) {
                if (this.listener != null) {
                    this.listener.onFail(-1, "");
                }
            } else if (api.registerApp(appId)) {
                WXEntryActivity.setShareUtil(this);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = shareInfo.getWebpageUrl();
                // Points the card at the released mini program rather than a test or preview
                // build.
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramObj.userName = shareInfo.getUserName();
                miniProgramObj.path = shareInfo.getPath();
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = shareInfo.getTitle();
                msg.description = shareInfo.getDescription();
                // The thumbnail is sampled toward 500x400 at quality 90. The thumbnail file is
                // deleted only when decoding succeeded, and the bitmap is recycled after
                // compression.
                Bitmap bmp = BitmapDecoder.decodeSampled(shareInfo.getThumbFile(), 500, 400);
                if (bmp != null) {
                    FileUtils.deleteFile(shareInfo.getThumbFile());
                    msg.thumbData = BitmapDecoder.compressBitmap(bmp, 90);
                    bmp.recycle();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction becomes "miniProgram" followed by the current milliseconds,
                // unlike the bare timestamps used by the other shares.
                req.transaction = appendTimestamp("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            } else {
                if (this.listener != null) {
                    this.listener.onFail(-2, activity.getResources().getString(R.string.common_share_weixin_fail));
                }
                DialogButtonListener.showToast(activity, R.string.common_share_weixin_fail, false);
                // Tagged WEIXIN only, since this method never shares to the timeline.
                NlogStatistics.onTagEvent("SHARE_ERROR", "WEIXIN");
            }
        }
    }

    /**
     * Replaces any previous listener; passing null stops all later reports.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a reply status to listener calls: a user cancel gives -3 and ERR_OK gives a success
     * toast plus onSuccess. Any other code, including other SDK errors, gives -4. The result
     * string is passed through unchanged.
     */
    public void onShareResult(int statusCode, String result) {
        if (!PatchProxy.proxy(new Object[]{new Integer(statusCode), result}, this, changeQuickRedirect, false, 5076, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            LogcatHelper.logWithParam("WxShareUtil", "statusCode  " + statusCode);
            switch (statusCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (this.listener != null) {
                        this.listener.onFail(-3, result);
                        return;
                    }
                    return;
                case BaseResp.ErrCode.ERR_OK:
                    // The toast uses the application context because this object keeps no
                    // reference to the sharing activity.
                    DialogButtonListener.showToast(BaseApplication.getApplication(), R.string.common_share_succes, false);
                    if (this.listener != null) {
                        this.listener.onSuccess(result);
                        return;
                    }
                    return;
                default:
                    if (this.listener != null) {
                        this.listener.onFail(-4, result);
                        return;
                    }
                    return;
            }
        }
    }
}
