/*
 * Base HybridRouter for host apps: each hook returns a neutral default (null services, no actions,
 * false flags, empty strings, 0 or -1), so a subclass overrides only what it supports. Both tablet
 * ratios come from getRatio, and rewriteUrl goes through getSwitchedUrl. open also applies that
 * rewrite before it starts the hybrid activity. init stores the Application for subclasses to
 * read.
 */
package com.syronix.export;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.List;

/**
 * The router that a host app extends: every answer has a default (no service, no action, the url
 * unchanged), and the host overrides what it offers.
 */
public abstract class RouteConfigBase implements HybridRouter {

    /**
     * Null until init is called, and again after init(null).
     */
    private Application application;

    public void init(Application app) {
        this.application = app;
    }

    public Application getApplication() {
        return application;
    }

    public HybridConfig createConfig() {
        // Returns a new empty config on every call; a subclass that overrides this supplies its
        // own settings.
        return new HybridConfig();
    }

    public String getRouteName() {
        return null;
    }

    public String getTag() {
        return "";
    }

    public String getHybridActivityName() {
        return null;
    }

    @Override
    public long getLoginUid() {
        // Default of 0 when the host reports no user.
        return 0;
    }

    @Override
    public String getHost() {
        // With a null host, AppContext.getBaseUrl yields an empty string.
        return null;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    public long getMaxAge() {
        return -1;
    }

    public boolean isSupportedUrl(String url) {
        // Both url checks match nothing by default: no url is supported and none is excluded.
        return false;
    }

    public boolean isExcludedUrl(String url) {
        return false;
    }

    public String readUrlContent(String url) {
        return null;
    }

    public String parseStringList(String url) {
        return null;
    }

    @Override
    public WebAction getWebAction(String actionName) {
        // No host action for any name unless a subclass overrides this.
        return null;
    }

    public boolean isNativeAction(String actionName) {
        return false;
    }

    public boolean isDefaultAction(WebAction action) {
        return false;
    }

    /**
     * Does nothing, so the listener is never called unless a subclass overrides this.
     */
    public void showShare(Activity activity, String shareTitle, String shareContent, String iconPath,
                          String shareDescription, String link, String shareEvent,
                          List<Integer> shareUsedChannel, HybridWebView.ActionListener listener) {
    }

    public VersionInfo getVersionInfo() {
        return null;
    }

    /**
     * The share of the screen width kept free at the sides on a tablet; 0 keeps the full width.
     */
    public float getRatio() {
        // Overriding this one method sets both ratios below: returning 0.1 makes getPaddingRatio
        // and getPadMarginRatio both report 0.1.
        return 0;
    }

    @Override
    public float getPaddingRatio() {
        return getRatio();
    }

    @Override
    public float getPadMarginRatio() {
        return getRatio();
    }

    public ExtraService getExtraService() {
        return null;
    }

    @Override
    public LoginState getLoginState() {
        return null;
    }

    @Override
    public DebuggerService getDebuggerService() {
        return null;
    }

    @Override
    public FePayService getFePayService() {
        return null;
    }

    @Override
    public ShareService getShareService() {
        return null;
    }

    @Override
    public ImageBrowserService getImageBrowserService() {
        return null;
    }

    public UploadService getUploadService() {
        return null;
    }

    @Override
    public FetchImgService getFetchImgService() {
        return null;
    }

    @Override
    public DownloadService getDownloadService() {
        return null;
    }

    public PermissionResultService getPermissionResult() {
        return null;
    }

    public LogReportService getLogReport() {
        return null;
    }

    /**
     * The url on the host that serves it now; the same url by default.
     */
    public String getSwitchedUrl(String url) {
        return url;
    }

    @Override
    public String rewriteUrl(String url) {
        // Goes through getSwitchedUrl, so a subclass can override either one; overriding
        // rewriteUrl itself bypasses getSwitchedUrl.
        return getSwitchedUrl(url);
    }

    public String getDeviceTag() {
        return "";
    }

    public int getTabletFlag() {
        return 0;
    }

    public String getModuleListUrl() {
        return null;
    }

    /**
     * A no-op: events are dropped unless a subclass overrides it.
     */
    public void trackEvent(String uiLogEventType, int uiLogEventValue, String uiLogEventParam) {
    }

    public String getDeviceId() {
        return "";
    }

    public String getAdid() {
        return "";
    }

    public DownloadInfo getDownloadInfo() {
        return null;
    }

    public ResourceInfo getResourceInfo() {
        return null;
    }

    public BundleInfo getBundleInfo() {
        return null;
    }

    public FileInfo getFileInfo() {
        return null;
    }

    public HostInfo getHostInfo() {
        return null;
    }

    public LogInfo getLogInfo() {
        return null;
    }

    public StatInfo getStatInfo() {
        return null;
    }

    /**
     * Opens the url in the host's hybrid activity, with the url and title (its static title) as extras.
     */
    @Override
    public void open(Activity activity, String title, String url, String needUserInfo, String tabInfo,
                     String imagePosterInfo, String rightBarInfo, List<Integer> uploadImageList,
                     HybridWebView.ActionListener rightButtonListener) {
        String activityName = getHybridActivityName();
        // Returns silently, starting nothing, when there is no activity, no activity name (null by
        // default) or an empty url.
        if (activity == null || TextUtils.isEmpty(activityName) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // Takes the package from the activity, so the named class must belong to this app's
        // package.
        intent.setClassName(activity, activityName);
        // The url passes through rewriteUrl, unchanged by default, before it goes into the extra.
        intent.putExtra("url", rewriteUrl(url));
        // The started activity receives only these two extras from the arguments.
        intent.putExtra("staticTitle", title);
        // Started from an Activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
