/*
 * Shares a lesson link or image to WeChat friends or timeline from a ShareBuilder, optionally
 * through a bottom-sheet channel panel, and logs click and success events. share calls doShare,
 * which runs prepareShare to check the builder, copy fallback images into the app image directory
 * and copy the builder's values into instance fields. It then either renders the page into an
 * image with a hidden WebView or goes straight to dispatchShare, which opens the panel or calls
 * shareToWechat for one fixed channel. Panel click handlers and the later download, render and
 * WeChat callbacks all read those instance fields, so a second share on the same instance
 * overwrites what pending callbacks will see. The static shareOrigin tag is shared by every
 * instance, and statistics look up event names in channelEvents by the panel's button view ids.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.homework.activity.live.helper.LiveUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.router.service.IWXShareUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.common.web.WebView;
import com.syronix.design.dialog.DialogFactory;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Each instance carries the state of one share: prepareShare fills the fields below, and the panel
 * handlers and asynchronous callbacks created later read them.
 */
public class ShareUtils {
    /**
     * Hook that PatchProxy consults. Each guarded method in this class runs its own body only when
     * the proxy result reports isSupported as false; when it is true, the method returns at once,
     * or returns the proxy's result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 渠道对应的打点信息
     */
    private static SparseArray<String[]> channelEvents = new SparseArray<String[]>();
    /**
     * 统计用的分享来源
     */
    private static String shareOrigin;
    static {
        // Each entry maps a panel button view id to a pair of event names. logShareClick uses
        // index 0 for ordinary shares and index 1 for INVITE shares, and logShareSuccess appends
        // "_SHARE_SUCCESS" to index 0.
        channelEvents.put(R.id.common_share_ll_qq_friend, new String[]{"SHARE_CHANNEL_QQ_CLICK", "INVITE_CHANNEL_QQ_CLICK"});
        channelEvents.put(R.id.common_share_ll_qq_zone, new String[]{"SHARE_CHANNEL_QZONE_CLICK", "INVITE_CHANNEL_QZONE_CLICK"});
        channelEvents.put(R.id.common_share_ll_wechat_friends, new String[]{"SHARE_CHANNEL_WEIXIN_MSG_CLK", "INVITE_CHANNEL_WEIXIN_MSG_CLK"});
        channelEvents.put(R.id.common_share_ll_wechat_circle, new String[]{"SHARE_CHANNEL_WEIXIN_TL_CLK", "INVITE_CHANNEL_WEIXIN_TL_CLK"});
        // The QR code button has only an invite event; its share slot holds null.
        channelEvents.put(R.id.common_share_ll_qr_code, new String[]{null, "INVITE_CHANNEL_QRCODE_CLICK"});
    }

    /**
     * Pairs a packaged resource with an icon URL. shareToWechat copies rawResId into iconFile
     * before sharing a link for types other than SHARE, SHARE_URL2IMG and SHARE_NG.
     */
    public enum SHARE_ICON_RES {
        LAUNCHER(com.dradenor.api.R.drawable.ic_launcher, "http://img.share.example/ic_launcher.png");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Passed as the source resource to FileUtils.copyResourceToFile in shareToWechat's last
         * branch, where a failed copy ends in a failure toast and nothing is sent.
         */
        public int rawResId;
        public String url;

        SHARE_ICON_RES(int rawResId, String url) {
            this.rawResId = rawResId;
            this.url = url;
        }
    }

    /**
     * Selects what shareToWechat sends. SHARE sends an image, SHARE_URL2IMG sends the page
     * rendered by renderUrlToImage, SHARE_NG sends a link card with a thumbnail, and INVITE, like
     * any other value, copies the launcher resource, downloads imageUrl and sends a link with that
     * file. INVITE also switches logShareClick to the invite event column.
     */
    public enum ShareType {
        SHARE,
        SHARE_URL2IMG,
        SHARE_NG,
        INVITE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Mutable parameter holder. Every setter stores one value and returns this for chaining, and
     * ShareUtils reads the package-private fields directly. prepareShare writes some fields back
     * (imageFile, thumbFile, imageUrl), so a builder reused for a second share keeps the files
     * chosen by the first.
     */
    public static class ShareBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        Activity activity;
        /**
         * Default title. In the SHARE_NG timeline path with a snapshot file, a title still equal
         * to this exact text is replaced by the content before sending.
         */
        String title = "直播课";
        String content = "";// 分享的内容
        String url = "";// 分享的链接
        /**
         * An empty value is replaced in prepareShare by a default image URL; shareToWechat
         * downloads this URL into shareImage before sending in several branches.
         */
        String imageUrl = "";// 分享需要显示的图标
        /**
         * If this file exists, prepareShare skips the icon copy. Otherwise prepareShare copies
         * R.raw.icon into iconFile and stores that file here.
         */
        File imageFile;
        String description = "";

        /**
         * When this is missing and inviteCode is positive, prepareShare fills it with snapshotFile
         * after copying the resource.
         */
        File thumbFile;
        /**
         * The default -1 fails the "> 0" test in prepareShare, so no resource is copied into
         * snapshotFile.
         */
        int inviteCode = -1;
        /**
         * An empty title is replaced with the common_share_share string when the panel is shown,
         * and the replacement stays in the builder.
         */
        CharSequence dialogTitle = "";
        /**
         * When non-null, the SHARE path and the SHARE_NG path without a snapshot send this bitmap
         * at once instead of downloading imageUrl.
         */
        Bitmap bitmap = null;
        /**
         * 统计用的来源（已废弃）
         */
        @Deprecated
        String source = "";
        /**
         * Used by setupShareViews only when it holds 1 to 4 entries; size counts duplicates and
         * unknown values, while the layout checks membership of 0 to 3 only.
         */
        List<Integer> channels;

        /**
         * 添加来源
         */
        String origin = "";

        private boolean autoLayout = true;

        /**
         * Copied into the instance by prepareShare; doShare overrides the instance copy with
         * SHARE_URL2IMG when shareMode is 1.
         */
        ShareType shareType = ShareType.SHARE;

        /**
         * 1 表示先把链接页面渲染成图片再分享
         */
        int shareMode;
        /**
         * Read by dispatchShare: -1 opens the panel, 2 and 3 share straight to WeChat friends or
         * timeline, and any other value makes the share do nothing after preparation.
         */
        int channelType = -1;

        /**
         * May stay null; every callback site checks for null before calling.
         */
        ShareListener listener;

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * prepareShare replaces an empty value here with its default image URL.
         */
        public ShareBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * 统计用的来源（已废弃）
         * @param source
         * @return
         */
        @Deprecated
        public ShareBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * 设置来源
         * @param origin
         * @return
         */
        public ShareBuilder setOrigin(String origin) {
            // prepareShare copies this into the static shareOrigin, so it tags later log events
            // from every ShareUtils instance until another share is prepared.
            this.origin = origin;
            return this;
        }
        
        public ShareBuilder setShareType(ShareType shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareBuilder setInviteCode(int inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        /**
         * @param listener 设置该值来观察分享的结果
         */
        public ShareBuilder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        /***
         * @param channels 选择展示的渠道，例如只想展示 QQ好友，QQ空间两个按钮，只需要传入列表{0,1}
         * 0 QQ好友
         * 1 QQ空间
         * 2 微信好友
         * 3 微信朋友圈
         * @return
         */
        public ShareBuilder setChannels(List<Integer> channels) {
            this.channels = channels;
            return this;
        }
        /***
         * 设置分享方式
         * @param shareMode 1表示把链接页面渲染成图片再分享
         * @return
         */
        public ShareBuilder setShareMode(int shareMode) {
            // Only the value 1 changes behaviour, by rendering the URL to an image first; every
            // other value shares directly.
            this.shareMode = shareMode;
            return this;
        }
        /***
         * 设置只展示一个指定的渠道类型
         * @param channelType -1展示分享面板 2微信好友 3微信朋友圈
         * @return
         */
        public ShareBuilder setChannelType(int channelType) {
            this.channelType = channelType;
            return this;
        }
    }

    /**
     * 分享渠道列表
     */
    public enum ShareChannel {
        /**
         * Values reported to ShareListener; the paths in this class report WEIXIN_FRIEND,
         * WEIXIN_CIRCLE and QRCODE.
         */
        QQ_FRIEND,
        QQ_CIRCLE,
        WEIXIN_FRIEND,
        WEIXIN_CIRCLE,
        WEIBO,
        QRCODE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 利用它来观察分享结果
     */
    public interface ShareListener {
        /**
         * Called before the share is sent, when a WeChat button or the QR button is pressed or a
         * fixed channel is dispatched.
         */
        void onChannelClick(ShareChannel channel);
        /**
         * Called from the WxShareUtil success callback, after the success event has been logged.
         */
        void onChannelSuccess(ShareChannel channel);
        /**
         * Called when WxShareUtil fails with code -3; any other failure code goes to
         * onChannelError.
         */
        void onChannelCancel(ShareChannel channel);
        void onChannelError(ShareChannel channel, int code, String message);
    }

    /**
     * 空实现，按需重写
     */
    public static class EmptyShareListener implements ShareListener {
        /**
         * Base class for callers that only need some callbacks: every method does nothing.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onChannelClick(ShareChannel channel) {

        }

        @Override public void onChannelSuccess(ShareChannel channel) {

        }

        @Override public void onChannelCancel(ShareChannel channel) {

        }

        @Override public void onChannelError(ShareChannel channel, int code, String message) {

        }
    }
    /**
     * shareTitle through thumbImage are copied from the builder by prepareShare and read later by
     * shareToWechat and the panel handlers.
     */
    String shareTitle;
    String shareContent;
    /**
     * The builder URL with appid=projectC added; used for rendering, for the success report and as
     * the base of the URL sent to WeChat.
     */
    String shareUrl;
    String imageUrl;
    /**
     * After prepareShare this is icon1.jpg in the image directory, emptied, whatever the builder's
     * imageFile was; downloads and the page render write into it.
     */
    File shareImage;
    String description;
    Activity activity;
    File thumbImage;
    // The builder's inviteCode is the raw resource id of the share thumbnail, not an invite code,
    // so no code is known here and the QR dialog hides the invite row.
    int inviteCode = -1;
    ShareType shareType;
    /**
     * Copy of the builder's channelType, switched on by dispatchShare.
     */
    int channelMode = -1;
    /**
     * Holds a copy of R.raw.icon made by prepareShare, or of iconRes made by shareToWechat's last
     * branch.
     */
    File iconFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), "icon.jpg");
    // 由资源复制出的分享缩略图
    private File snapshotFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), "share.jpg");
    /**
     * One dialog helper per instance, shared by the waiting dialog, the channel panel and the QR
     * dialog, so each dismiss call acts on this instance's dialogs.
     */
    DialogFactory shareDialog = new DialogFactory();
    /**
     * While false, SHARE and SHARE_NG panels get their channel layout from setupShareViews.
     */
    private boolean viewSetupDisabled;
    SHARE_ICON_RES iconRes = SHARE_ICON_RES.LAUNCHER;

    /**
     * Deletes both cached files so content from an earlier share cannot pass the existence checks
     * made later; snapshotFile in particular must exist only when this share copied it.
     */
    public ShareUtils() {
        FileUtils.delete(iconFile);
        FileUtils.delete(snapshotFile);
    }

    /***
     * 入口方法，传递分享的结构体，通过结构体做分享操作
     * @param shareBuilder
     */
    public void share(ShareBuilder shareBuilder) {
        // Entry point: addChannelParam is false, so the URL sent to WeChat carries no sharechannel
        // tag.
        Object[] objArr = new Object[1];
        objArr[0] = shareBuilder;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4822, new Class[]{ShareBuilder.class}, Void.TYPE).isSupported) {
            doShare(shareBuilder, false);
        }
    }

    /**
     * Runs preparation, then either dispatches at once or first renders the page to an image. Both
     * flags are carried through to dispatchShare unchanged.
     */
    public void doShare(final ShareBuilder shareBuilder, final boolean addChannelParam) {
        Object[] objArr = new Object[2];
        objArr[0] = shareBuilder;
        objArr[1] = addChannelParam ? (byte) 1 : (byte) 0;
        // prepareShare returns true on failure and has already shown a toast, so nothing more
        // happens here.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4823, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported || prepareShare(shareBuilder)) {
            return;
        }
        // The instance's shareType is forced to SHARE_URL2IMG whatever the builder asked for, so
        // shareToWechat later sends the rendered file instead of downloading an image.
        if (shareBuilder.shareMode == 1) {
            shareType = ShareType.SHARE_URL2IMG;
            // Closed in onRenderResult whether the render succeeded or not.
            shareDialog.showWaitingDialog(activity, "处理中...");
            // Renders shareUrl into shareImage, the icon1.jpg file that prepareShare just emptied.
            renderUrlToImage(activity, shareUrl, shareImage, new ResultCallback<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Integer resultCode) {
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = resultCode;
                    if (!PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 4848, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onRenderResult(resultCode);
                    }
                }

                public void onRenderResult(Integer resultCode) {
                    if (!PatchProxy.proxy(new Object[]{resultCode}, this, changeQuickRedirect, false, 4847, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        shareDialog.dismissWaitingDialog();
                        // 0 means the rendered page was written to shareImage; -1 covers a load
                        // error, a drawing exception, a failed write and the 20-second timeout,
                        // all of which only show a toast.
                        if (resultCode.intValue() == 0) {
                            dispatchShare(shareBuilder, addChannelParam);
                        } else {
                            DialogFactory.showToast("图片生成失败，请稍后重试！");
                        }
                    }
                }
            });
        } else {
            dispatchShare(shareBuilder, addChannelParam);
        }
    }

    /**
     * 检查并准备分享数据，存入实例字段；返回 true 表示准备失败
     */
    public boolean prepareShare(ShareBuilder shareBuilder) {
        // Returns true when sharing must stop; otherwise the instance fields are filled and false
        // is returned. Null builder or activity throws before any state changes.
        Object[] objArr = new Object[1];
        objArr[0] = shareBuilder;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4824, new Class[]{ShareBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Objects.requireNonNull(shareBuilder, "shareBuilder must not be null");
        Objects.requireNonNull(shareBuilder.activity, "shareBuilder's activity must not be null");
        // Stored first because the toasts and file copies below need it, even when preparation
        // then fails.
        activity = shareBuilder.activity;
        // Copies are attempted only when external storage is mounted and the app has an external
        // files directory; otherwise the no-SD toast is shown.
        boolean storageReady = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && activity.getExternalFilesDir(null) != null;
        boolean prepared;
        // An existing image file needs no copy. Without one, R.raw.icon is copied into iconFile,
        // and a failed copy or missing storage shows a toast and closes any open view dialog.
        if (shareBuilder.imageFile != null && shareBuilder.imageFile.exists()) {
            prepared = true;
        } else if (storageReady) {
            prepared = FileUtils.copyResourceToFile(activity, R.raw.icon, iconFile);
            if (!prepared) {
                DialogFactory.showToast(activity, R.string.common_share_fail, false);
                shareDialog.dismissViewDialog();
            } else {
                shareBuilder.imageFile = iconFile;
            }
        } else {
            DialogFactory.showToast(activity, R.string.common_share_fail_nosd, false);
            shareDialog.dismissViewDialog();
            prepared = false;
        }
        // inviteCode is passed to copyResourceToFile as a resource id here. It is used only when
        // it is positive and no thumbnail exists. A failed copy overrides the earlier success in
        // prepared.
        if ((shareBuilder.thumbFile == null || !shareBuilder.thumbFile.exists()) && shareBuilder.inviteCode > 0) {
            if (storageReady) {
                prepared = FileUtils.copyResourceToFile(activity, shareBuilder.inviteCode, snapshotFile);
                if (!prepared) {
                    DialogFactory.showToast(activity, R.string.common_share_fail, false);
                    shareDialog.dismissViewDialog();
                } else {
                    shareBuilder.thumbFile = snapshotFile;
                }
            } else {
                DialogFactory.showToast(activity, R.string.common_share_fail_nosd, false);
                shareDialog.dismissViewDialog();
                prepared = false;
            }
        }
        // Any failed step above leaves prepared false, and the caller stops.
        if (!prepared) {
            return true;
        }
        if (TextUtils.isEmpty(shareBuilder.imageUrl)) {
            shareBuilder.imageUrl = "http://img.share.example/default_share.jpg";
        }
        shareTitle = shareBuilder.title;
        shareContent = shareBuilder.content;
        // appendQueryParam adds appid=projectC to the builder URL; every later step uses this
        // result, never the raw builder URL.
        shareUrl = LiveUtils.appendQueryParam(shareBuilder.url, "appid", "projectC", false, "");
        imageUrl = shareBuilder.imageUrl;
        shareImage = shareBuilder.imageFile;
        description = shareBuilder.description;
        thumbImage = shareBuilder.thumbFile;
        shareType = shareBuilder.shareType;
        channelMode = shareBuilder.channelType;
        // Static, so this origin also tags events logged by other instances until the next
        // prepareShare.
        shareOrigin = shareBuilder.origin;
        // Replaces the builder's image file with a fresh empty target; the builder's file only
        // decided whether the icon copy above was needed. Deleting it keeps an old download from
        // being sent if a new one has not finished.
        shareImage = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), "icon1.jpg");
        FileUtils.delete(shareImage);
        return false;
    }

    private void dispatchShare(ShareBuilder shareBuilder, boolean addChannelParam) {
        Object[] objArr = new Object[2];
        objArr[0] = shareBuilder;
        objArr[1] = addChannelParam ? (byte) 1 : (byte) 0;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4825, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Example: channelType 3 sends straight to the WeChat timeline with the circle view id
            // as channel, which picks the TL events in channelEvents; no panel is shown.
            switch (channelMode) {
                case -1:
                    showShareDialog(shareBuilder, addChannelParam);
                    return;
                case 2:
                    shareToWechat(R.id.common_share_ll_wechat_friends, false, shareBuilder, addChannelParam);
                    return;
                case 3:
                    shareToWechat(R.id.common_share_ll_wechat_circle, true, shareBuilder, addChannelParam);
                    return;
                default:
                    return;
            }
        }
    }

    private void showShareDialog(ShareBuilder shareBuilder, boolean addChannelParam) {
        // Builds and shows the channel panel. Listeners and the per-channel layout are set before
        // the dialog is shown, and back press and outside touches are turned off, so the panel's
        // own buttons are the way out.
        if (!PatchProxy.proxy(new Object[]{shareBuilder, addChannelParam ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 4826, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // 加载分享面板
            View panelView = View.inflate(activity, R.layout.common_dialog_share, null);
            // 绑定监听器
            bindShareListeners(panelView, shareBuilder, addChannelParam);

            if (TextUtils.isEmpty(shareBuilder.dialogTitle)) {
                shareBuilder.dialogTitle = activity.getString(R.string.common_share_share);
            }
            shareDialog.createBottomSheetDialog(activity).setPadding(0, 0, 0, 0).setContentView(panelView).setCancelable(false).setTitle(shareBuilder.dialogTitle.toString()).setCanceledOnTouchOutside(false).show();
        }
    }

    /**
     * Loads url in an invisible WebView attached to the activity, draws the whole page into a
     * bitmap and saves it to file in the background, then reports 0 on success or -1 on failure.
     * Each path that ends the work destroys the WebView, and a 20-second timeout reports failure
     * if the view is still attached.
     */
    private static void renderUrlToImage(final Activity activity, final String url, final File file, final ResultCallback<Integer> resultCallback) {
        Object[] objArr = new Object[4];
        objArr[0] = activity;
        objArr[1] = url;
        objArr[2] = file;
        objArr[3] = resultCallback;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 4827, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            // The WebView goes inside a ScrollView in the activity's content root; a ScrollView
            // measures its child without a height limit, so the WebView can take the full page
            // height for the snapshot.
            FrameLayout frameLayout = activity.findViewById(android.R.id.content);
            // On Lollipop and later, a WebView draws only its visible part unless this is enabled
            // before any WebView is created, so the full-page snapshot would be cut off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.webkit.WebView.enableSlowWholeDocumentDraw();
            }
            final HybridWebView hybridWebView = new HybridWebView(activity);
            ScrollView scrollView = new ScrollView(activity);
            scrollView.addView(hybridWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frameLayout.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Zero alpha hides the page from the user while it loads in the live view tree.
            hybridWebView.setAlpha(0.0f);
            hybridWebView.setHorizontalScrollBarEnabled(false);
            hybridWebView.setHapticFeedbackEnabled(false);
            hybridWebView.setVerticalScrollBarEnabled(false);
            hybridWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            hybridWebView.setDomainMonitorEnabled(true);
            hybridWebView.setDomainBlockerEnabled(true);
            hybridWebView.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageFinished(WebView webView, String pageUrl) {
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = webView;
                    objArr2[1] = pageUrl;
                    if (!PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 4857, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                        super.onPageFinished(webView, pageUrl);
                        // Waits 500 ms after the load finishes before measuring and drawing.
                        hybridWebView.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4859, new Class[0], Void.TYPE).isSupported) {
                                    try {
                                        // 宽度最大 720，按比例缩放整页绘制
                                        int measuredWidth = hybridWebView.getMeasuredWidth();
                                        // Example: a view measured at 1080 x 3000 gives width 720,
                                        // height 720 / 1080 x 3000 = 2000 and scale 0.667; a
                                        // 600-wide view keeps its size with scale 1.
                                        if (measuredWidth > 720) {
                                            measuredWidth = 720;
                                        }
                                        float width = measuredWidth;
                                        // width is a float, so the ratio is not cut to zero by
                                        // integer division.
                                        int measuredHeight = (int) (width / hybridWebView.getMeasuredWidth() * hybridWebView.getMeasuredHeight());
                                        float scale = width / hybridWebView.getMeasuredWidth();
                                        // ARGB_8888 uses 4 bytes per pixel, so the 720 x 2000
                                        // example needs about 5.76 MB.
                                        final Bitmap snapshot = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(snapshot);
                                        canvas.scale(scale, scale);
                                        hybridWebView.draw(canvas);
                                        // Compression and the file write run off the calling
                                        // thread; post then turns the Boolean from work into the
                                        // callback code.
                                        ThreadUtils.executeBackground(new ThreadUtils.BackgroundTask<Boolean>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void post(Boolean saved) {
                                                Object[] objArr2 = new Object[1];
                                                objArr2[0] = saved;
                                                if (!PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 4862, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                                    onSaved(saved);
                                                }
                                            }

                                            @Override
                                            public Boolean work() {
                                                Object[] objArr2 = new Object[0];
                                                PatchProxyResult result = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 4863, new Class[0], Object.class);
                                                return result.isSupported ? (Boolean) result.result : compressBitmap();
                                            }

                                            public Boolean compressBitmap() {
                                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4860, new Class[0], Boolean.class);
                                                return result.isSupported ? (Boolean) result.result : BitmapDecoder.writeToFile(snapshot, file, 70);
                                            }

                                            public void onSaved(Boolean saved) {
                                                Object[] objArr2 = new Object[1];
                                                objArr2[0] = saved;
                                                if (!PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 4861, new Class[]{Boolean.class}, Void.TYPE).isSupported && resultCallback != null) {
                                                    // 0 only when writeToFile reports success, otherwise
                                                    // -1.
                                                    int code = 0;
                                                    if (!saved.booleanValue()) {
                                                        code = -1;
                                                    }
                                                    resultCallback.callback(Integer.valueOf(code));
                                                }
                                            }
                                        });
                                    } catch (Throwable th) {
                                        // Any throwable while measuring or drawing becomes -1.
                                        // Example: a measured width of 0 gives NaN for the height,
                                        // cast to 0, and createBitmap(0, 0) throws.
                                        if (resultCallback != null) {
                                            resultCallback.callback(-1);
                                        }
                                    } finally {
                                        // 截图完成或失败后都移除并销毁临时 WebView
                                        try {
                                            // Runs after the bitmap is drawn, so the background
                                            // save no longer needs the view; once removed, the
                                            // timeout below finds no parent and reports nothing.
                                            destroyWebView(hybridWebView);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    if (!PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 4858, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                        super.onReceivedError(webView, errorCode, description, failingUrl);
                        // A load error reports failure and destroys the view at once, without
                        // waiting for the timeout.
                        if (resultCallback != null) {
                            resultCallback.callback(-1);
                        }
                        try {
                            destroyWebView(hybridWebView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The status listener is set first, so the finish and error events of this load reach
            // it.
            hybridWebView.loadUrl(url);
            // 超时仍未完成则按失败处理
            hybridWebView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4864, new Class[0], Void.TYPE).isSupported) {
                        try {
                            // The parent check keeps the timeout from reporting again after a
                            // finished or failed load has already removed the view.
                            if (hybridWebView != null && hybridWebView.getParent() != null) {
                                if (resultCallback != null) {
                                    resultCallback.callback(-1);
                                }
                                destroyWebView(hybridWebView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 20000);
        }
    }

    private static void destroyWebView(WebView webView) {
        if (!PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 4828, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            // Null is ignored. The ScrollView wrapper is removed from the content root before the
            // WebView itself is removed and destroyed.
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent instanceof ScrollView) {
                    ViewUtils.removeFromParent((View) parent);
                }
                ViewUtils.removeFromParent(webView);
                webView.destroy();
            }
        }
    }

    private void setupShareViews(View view, ShareBuilder shareBuilder) {
        // Shows only the channels in shareBuilder.channels, with visible buttons packed to the
        // front. Hidden channels are removed and re-added at the end of their row, so later index
        // arithmetic can count visible buttons from index 0.
        if (!PatchProxy.proxy(new Object[]{view, shareBuilder}, this, changeQuickRedirect, false, 4829, new Class[]{View.class, ShareBuilder.class}, Void.TYPE).isSupported) {
            View wechatFriendsView = view.findViewById(R.id.common_share_ll_wechat_friends);
            View wechatCircleView = view.findViewById(R.id.common_share_ll_wechat_circle);
            View qqFriendView = view.findViewById(R.id.common_share_ll_qq_friend);
            View qqZoneView = view.findViewById(R.id.common_share_ll_qq_zone);
            View qrCodeView = view.findViewById(R.id.common_share_ll_qr_code);
            // Only lists of 1 to 4 entries take effect; null, empty or longer lists keep the panel
            // as inflated. Example: {0,0,0,0,0} has size 5 and is ignored even though it names
            // only QQ.
            if (shareBuilder.channels != null && shareBuilder.channels.size() != 0 && shareBuilder.channels.size() < 5) {
                qrCodeView.setVisibility(View.GONE);
                // The panel root holds the first row at child 0 and the second row, which starts
                // with the WeChat circle button, at child 1.
                ViewGroup panelRoot = (ViewGroup) view;
                ViewGroup firstRow = (ViewGroup) panelRoot.getChildAt(0);
                ViewGroup secondRow = (ViewGroup) panelRoot.getChildAt(1);
                int size = 0;
                if (shareBuilder.channels.contains(0)) {
                    qqFriendView.setVisibility(View.VISIBLE);
                    size++;
                } else {
                    qqFriendView.setVisibility(View.GONE);
                    firstRow.removeView(qqFriendView);
                    firstRow.addView(qqFriendView);
                }
                if (shareBuilder.channels.contains(1)) {
                    qqZoneView.setVisibility(View.VISIBLE);
                    size++;
                } else {
                    qqZoneView.setVisibility(View.GONE);
                    firstRow.removeView(qqZoneView);
                    firstRow.addView(qqZoneView);
                }
                if (shareBuilder.channels.contains(2)) {
                    wechatFriendsView.setVisibility(View.VISIBLE);
                    size++;
                } else {
                    wechatFriendsView.setVisibility(View.GONE);
                    firstRow.removeView(wechatFriendsView);
                    firstRow.addView(wechatFriendsView);
                }
                if (shareBuilder.channels.contains(3)) {
                    wechatCircleView.setVisibility(View.VISIBLE);
                    size++;
                    // When fewer than four buttons are visible, the circle button moves up into
                    // the first row at slot size - 1, and the button that was there goes down to
                    // the second row.
                    if (size < 4) {
                        secondRow.removeView(wechatCircleView);
                        View replacedButton = firstRow.getChildAt(size - 1);
                        firstRow.removeView(replacedButton);
                        firstRow.addView(wechatCircleView, size - 1);
                        secondRow.addView(replacedButton);
                    }
                } else {
                    wechatCircleView.setVisibility(View.GONE);
                    secondRow.removeView(wechatCircleView);
                    secondRow.addView(wechatCircleView);
                }
                // Example {2,3}: the QQ buttons move to the end, giving [wechatFriend, qqFriend,
                // qqZone]; the circle replaces qqFriend at slot 1, giving [wechatFriend, circle,
                // qqZone]. size is 2, so slot 2 becomes INVISIBLE to hold its space, and the
                // second row is hidden.
                if (size <= 3) {
                    for (int i = 0; i < 3 - size; i++) {
                        firstRow.getChildAt(size + i).setVisibility(View.INVISIBLE);
                    }
                    secondRow.setVisibility(View.GONE);
                } else if (size < 6) {
                    for (int i = 0; i < 6 - size; i++) {
                        secondRow.getChildAt((size - 3) + i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Wires the panel buttons; it also applies the channel layout for SHARE and SHARE_NG. Other
     * share types keep the inflated layout.
     */
    private void bindShareListeners(View view, final ShareBuilder shareBuilder, final boolean addChannelParam) {
        Object[] objArr = new Object[3];
        objArr[0] = view;
        objArr[1] = shareBuilder;
        objArr[2] = addChannelParam ? (byte) 1 : (byte) 0;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4830, new Class[]{View.class, ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            final View wechatFriendsView = view.findViewById(R.id.common_share_ll_wechat_friends);
            final View wechatCircleView = view.findViewById(R.id.common_share_ll_wechat_circle);
            final View qqFriendView = view.findViewById(R.id.common_share_ll_qq_friend);
            final View qqZoneView = view.findViewById(R.id.common_share_ll_qq_zone);
            View qrCodeView = view.findViewById(R.id.common_share_ll_qr_code);
            if (!viewSetupDisabled && (shareType == ShareType.SHARE || shareType == ShareType.SHARE_NG)) {
                // The QR button is set invisible first; setupShareViews may then make it GONE when
                // channels are given.
                qrCodeView.setVisibility(View.INVISIBLE);
                setupShareViews(view, shareBuilder);
            }
            View.OnClickListener wechatClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    Object[] objArr = new Object[1];
                    objArr[0] = view;
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4865, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The clicked view's id becomes the logging channel, and only the circle
                        // button picks the timeline.
                        shareToWechat(view.getId(), view == wechatCircleView, shareBuilder, addChannelParam);
                    }
                }
            };
            wechatFriendsView.setOnClickListener(wechatClickListener);
            wechatCircleView.setOnClickListener(wechatClickListener);
            // QQ 渠道点击不做处理
            View.OnClickListener qqClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                }
            };
            qqFriendView.setOnClickListener(qqClickListener);
            qqZoneView.setOnClickListener(qqClickListener);
            // The QR button notifies the listener, swaps the panel for a QR dialog and logs a
            // click with the QR view id.
            qrCodeView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    Object[] objArr = new Object[1];
                    objArr[0] = view;
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4866, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (shareBuilder.listener != null) {
                            shareBuilder.listener.onChannelClick(ShareChannel.QRCODE);
                        }
                        View qrDialogView = View.inflate(activity, R.layout.common_dialog_qrcode_share, null);
                        // The instance field is compared here, not the builder's inviteCode.
                        if (inviteCode != -1) {
                            ((TextView) qrDialogView.findViewById(R.id.common_share_tv_invite_code)).setText(String.valueOf(inviteCode));
                        } else {
                            qrDialogView.findViewById(R.id.common_tv_qr_invite_title).setVisibility(View.GONE);
                            qrDialogView.findViewById(R.id.common_share_tv_invite_code).setVisibility(View.GONE);
                        }
                        // The panel is closed before the QR dialog is shown.
                        shareDialog.dismissViewDialog();
                        shareDialog.showViewDialog(activity, null, null, null, null, qrDialogView, true, true, null);

                        ShareUtils.logShareClick(view.getId(), shareType, shareUrl, imageUrl);
                    }
                }
            });
            // Closes the panel without any listener callback or statistics event.
            view.findViewById(R.id.common_share_cancel_button).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4867, new Class[]{View.class}, Void.TYPE).isSupported) {
                        shareDialog.dismissViewDialog();
                    }
                }
            });
        }
    }

    /***
     * 分享到微信
     * @param channelId 点击的渠道 view id
     * @param timeline true 为朋友圈，false 为微信好友
     * @param shareBuilder
     * @param addChannelParam 是否在链接中追加分享渠道参数
     */
    public void shareToWechat(final int channelId, final boolean timeline, final ShareBuilder shareBuilder, final boolean addChannelParam) {
        // Sends the prepared share to WeChat friends (timeline false) or the timeline (timeline
        // true). It registers a result listener, logs the click and notifies the listener, picks a
        // payload by shareType, then logs the panel click and closes the panel. Results arrive
        // later through WxShareUtil, and downloads call back through FileDownloader.
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(channelId);
        objArr[1] = timeline ? (byte) 1 : (byte) 0;
        objArr[2] = shareBuilder;
        objArr[3] = addChannelParam ? (byte) 1 : (byte) 0;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4831, new Class[]{Integer.TYPE, Boolean.TYPE, ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // When addChannelParam is set, the channel tag is appended as sharechannel with "_" passed as a
            // separator. Statistics and callbacks still use shareUrl without that tag.
            final String sendUrl = addChannelParam ? timeline ? LiveUtils.appendQueryParam(shareUrl, "sharechannel", "wechatCircle", true, "_") : LiveUtils.appendQueryParam(shareUrl, "sharechannel", "wechatFriend", true, "_") : shareUrl;
            final WxShareUtil wxShareUtil = new WxShareUtil();
            // A one-element array so the title can be replaced in the timeline branch below while
            // the variable stays final for the callbacks.
            final String[] sendTitle = {shareTitle};
            final String sendContent = shareContent;
            wxShareUtil.setListener(new WxShareUtil.ShareListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String result) {
                    Object[] objArr = new Object[1];
                    objArr[0] = result;
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4868, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // The success event and the server report use shareUrl without the channel
                        // tag, keyed by the clicked or dispatched view id.
                        ShareUtils.logShareSuccess(channelId, shareUrl, imageUrl);
                        ShareChannel shareChannel = timeline ? ShareChannel.WEIXIN_CIRCLE : ShareChannel.WEIXIN_FRIEND;
                        if (shareBuilder.listener != null) {
                            shareBuilder.listener.onChannelSuccess(shareChannel);
                        }
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(code);
                    objArr[1] = message;
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4869, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        ShareChannel shareChannel = timeline ? ShareChannel.WEIXIN_CIRCLE : ShareChannel.WEIXIN_FRIEND;
                        if (shareBuilder.listener != null) {
                            // -3 is treated as a cancel; every other code reaches onChannelError
                            // with the code and message unchanged.
                            if (code == -3) {
                                shareBuilder.listener.onChannelCancel(shareChannel);
                            } else {
                                shareBuilder.listener.onChannelError(shareChannel, code, message);
                            }
                        }
                    }
                }
            });
            final IWXShareUtil.ShareType wxShareType;
            if (timeline) {
                wxShareType = IWXShareUtil.ShareType.TIMELINE;
                // This click event carries the builder's source field, not origin.
                NlogStatistics.onEventWithParams("AT_SHARE_CLICK", new String[]{"type", "wxcircle", "source", shareBuilder.source});
                if (shareBuilder.listener != null) {
                    shareBuilder.listener.onChannelClick(ShareChannel.WEIXIN_CIRCLE);
                }
            } else {
                wxShareType = IWXShareUtil.ShareType.SESSION;
                NlogStatistics.onEventWithParams("AT_SHARE_CLICK", new String[]{"type", "wxfriend", "source", shareBuilder.source});
                if (shareBuilder.listener != null) {
                    shareBuilder.listener.onChannelClick(ShareChannel.WEIXIN_FRIEND);
                }
            }
            if (shareType == ShareType.SHARE) {
                // A supplied bitmap is sent at once; otherwise imageUrl is downloaded into
                // shareImage and that file is sent when the download responds.
                if (shareBuilder.bitmap != null) {
                    wxShareUtil.shareImage(activity, wxShareType, shareBuilder.bitmap);
                    shareDialog.dismissViewDialog();
                } else {
                    FileDownloader.getInstance().download(shareImage.getPath(), imageUrl, new Response.Listener<File>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(File file) {
                            Object[] objArr = new Object[1];
                            objArr[0] = file;
                            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4870, new Class[]{File.class}, Void.TYPE).isSupported) {
                                wxShareUtil.shareImageByPath(activity, wxShareType, shareImage);
                                shareDialog.dismissViewDialog();
                            }
                        }
                    });
                }
            } else if (shareType == ShareType.SHARE_URL2IMG) {
                // shareImage holds the page image written by renderUrlToImage, which doShare
                // waited for before dispatching.
                wxShareUtil.shareImageByPath(activity, wxShareType, shareImage);
                shareDialog.dismissViewDialog();
            } else if (shareType == ShareType.SHARE_NG) {
                // Without a copied snapshot, the link card needs a thumbnail: the supplied bitmap
                // if any, else the image downloaded from imageUrl and decoded from shareImage.
                if (snapshotFile == null || !snapshotFile.exists()) {
                    if (shareBuilder.bitmap != null) {
                        LogcatHelper.logWithParam("ShareUtils", "分享了连接：shareUrl=" + sendUrl + "，sendTitle[0]=" + sendTitle[0] + "，sendContent=" + sendContent);
                        wxShareUtil.shareUrl(activity, wxShareType, sendTitle[0], sendContent, shareBuilder.bitmap, sendUrl);
                        shareDialog.dismissViewDialog();
                    } else {
                        LogcatHelper.logWithParam("ShareUtils", "begin download");
                        FileDownloader.getInstance().download(shareImage.getPath(), imageUrl, new Response.Listener<File>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(File file) {
                                Object[] objArr = new Object[1];
                                objArr[0] = file;
                                if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4849, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    LogcatHelper.logWithParam("ShareUtils", "download success");
                                    boolean isTimeline = wxShareType == IWXShareUtil.ShareType.TIMELINE;
                                    LogcatHelper.logWithParam("ShareUtils", "分享了连接：shareUrl=" + sendUrl + "，sendTitle[0]=" + sendTitle[0] + "，sendContent=" + sendContent + "，IS_TIMELINE=" + isTimeline);
                                    // 朋友圈使用分享内容作为标题
                                    if (wxShareType == IWXShareUtil.ShareType.TIMELINE) {
                                        // On the timeline the content serves as both title and
                                        // description.
                                        wxShareUtil.shareUrl(activity, wxShareType, sendContent, sendContent, BitmapFactory.decodeFile(shareImage.getAbsolutePath()), sendUrl);
                                    } else {
                                        wxShareUtil.shareUrl(activity, wxShareType, sendTitle[0], sendContent, BitmapFactory.decodeFile(shareImage.getAbsolutePath()), sendUrl);
                                    }
                                    shareDialog.dismissViewDialog();
                                }
                            }
                        });
                    }
                } else {
                    if (wxShareType == IWXShareUtil.ShareType.TIMELINE) {
                        // Example: title "直播课" and content "Spring class" send "Spring class" as
                        // both title and description; a title "Math" sends "Math" for both.
                        if (sendTitle[0].equals("直播课")) {
                            sendTitle[0] = sendContent;
                        }
                        wxShareUtil.shareUrlWithFile(activity, wxShareType, sendTitle[0], sendTitle[0], snapshotFile, sendUrl);
                    } else if (wxShareType == IWXShareUtil.ShareType.SESSION) {
                        wxShareUtil.shareUrlWithFile(activity, wxShareType, sendTitle[0], sendContent, snapshotFile, sendUrl);
                    }
                    shareDialog.dismissViewDialog();
                }
            } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && activity.getExternalFilesDir(null) != null) {
                if (FileUtils.copyResourceToFile(activity, iconRes.rawResId, iconFile)) {
                    FileDownloader.getInstance().download(shareImage.getPath(), imageUrl, new Response.Listener<File>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(File file) {
                            Object[] objArr = new Object[1];
                            objArr[0] = file;
                            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 4850, new Class[]{File.class}, Void.TYPE).isSupported) {
                                wxShareUtil.shareUrlWithFile(activity, wxShareType, sendTitle[0], sendContent, shareImage, sendUrl);
                                shareDialog.dismissViewDialog();
                            }
                        }
                    });
                } else {
                    DialogFactory.showToast(activity, R.string.common_share_fail, false);
                }
            } else {
                DialogFactory.showToast(activity, R.string.common_share_fail_nosd, false);
            }
            // Logged at once for every type, before any download or WeChat result arrives.
            logShareClick(channelId, shareType, shareUrl, imageUrl);
            shareDialog.dismissViewDialog();
        }
    }

    static void logShareClick(int channelId, ShareType shareType, String shareUrl, String imageUrl) {
        String[] strArr;
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(channelId);
        objArr[1] = shareType;
        objArr[2] = shareUrl;
        objArr[3] = imageUrl;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 4832, new Class[]{Integer.TYPE, ShareType.class, String.class, String.class}, Void.TYPE).isSupported) {
            //打点
            int eventColumn = 0;
            if (shareType == ShareType.INVITE) {
                eventColumn = 1;
            }
            strArr = channelEvents.get(channelId);
            // Each event carries the share URL, the image URL and the static origin tag.
            NlogStatistics.onEventWithParams(strArr[eventColumn], new String[]{"shareUrl", shareUrl, "imageUrl", imageUrl, "share_origin", shareOrigin});
        }
    }

    /***
     * 分享成功时打点并上报
     */
    static void logShareSuccess(int channelId, String shareUrl, String imageUrl) {
        String[] strArr;
        Object[] objArr = new Object[3];
        objArr[0] = Integer.valueOf(channelId);
        objArr[1] = shareUrl;
        objArr[2] = imageUrl;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 4833, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // Ids without an entry log nothing and skip the server report. Example: the circle id
            // logs "SHARE_CHANNEL_WEIXIN_TL_CLK_SHARE_SUCCESS".
            strArr = channelEvents.get(channelId);
            if (strArr != null && strArr.length >= 1) {
                NlogStatistics.onEventWithParams(strArr[0] + "_SHARE_SUCCESS", new String[]{"shareUrl", shareUrl, "imageUrl", imageUrl, "share_origin", shareOrigin});
                reportShareSuccess(shareUrl);
            }
        }
    }

    private static void reportShareSuccess(String shareUrl) {
        // An empty URL sends no report. The request is built from shareUrl, and both its response
        // and its error are ignored.
        if (!PatchProxy.proxy(new Object[]{shareUrl}, null, changeQuickRedirect, true, 4834, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(shareUrl)) {
            FileDownloader.post(BaseApplication.getApplication(), ActivityShareSuccess.Input.buildInput(shareUrl), new FileDownloader.DownloadSuccessListener<ActivityShareSuccess>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(ActivityShareSuccess activityShareSuccess) {
                    if (!PatchProxy.proxy(new Object[]{activityShareSuccess}, this, changeQuickRedirect, false, 4851, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResponse(activityShareSuccess);
                    }
                }

                public void handleResponse(ActivityShareSuccess activityShareSuccess) {
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError netError) {
                }
            });
        }
    }
}
