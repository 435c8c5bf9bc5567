/*
 * Answers a hybrid web router's configuration contract by overriding RouteConfigBase for the host
 * app. It supplies the activity that hosts hybrid pages, login uid and state, host and module-list
 * URLs, device and tablet identity, version info, event tracking, and factories for native
 * handlers (pay, upload, image fetch, download, share, permission results, log reporting). Most
 * methods first pass their arguments to PatchProxy.proxy with the shared changeQuickRedirect field
 * and a per-method id. When isSupported comes back true, the patched result is returned and the
 * body is skipped. Outside that path, the handler getters build a new action object on every call.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apm.applog.R;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.ShareResultCallback;
import com.baidu.homework.router.action.CameraUploadAction;
import com.baidu.homework.router.action.DownloadAction;
import com.baidu.homework.router.action.PayAction;
import com.baidu.homework.router.action.LogReportAction;
import com.baidu.homework.router.action.LoginAction;
import com.baidu.homework.router.action.PermissionResultAction;
import com.baidu.homework.router.action.ShareAction;
import com.baidu.homework.router.impl.UploadServiceImpl;
import com.baidu.homework.router.service.ShareUtilService;
import com.baidu.homework.uba.api.IUBAService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.DebuggerService;
import com.syronix.export.DownloadService;
import com.syronix.export.ExtraService;
import com.syronix.export.FetchImgService;
import com.syronix.export.FePayService;
import com.syronix.export.LogReportService;
import com.syronix.export.LoginState;
import com.syronix.export.PermissionResultService;
import com.syronix.export.RouteConfigBase;
import com.syronix.export.ShareService;
import com.syronix.export.UploadService;
import com.syronix.airclass.live.ping.HostSwitch;
import com.dradenor.adid.ADidHelper;
import com.dradenor.router.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveWebRouterService extends RouteConfigBase {
    /**
     * Shared by every proxied method of this class; PatchProxy.proxy reads it to decide whether a
     * replacement implementation takes over a call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveWebRouterService(Application app) {
        // Hands the application to the base class's init during construction; this class stores
        // nothing of its own.
        init(app);
    }

    @Override
    public String getHybridActivityName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8551, new Class[0], String.class);
        // Returns the fully qualified class name as a string, so the router can start the hybrid
        // activity by name.
        return proxy.isSupported ? (String) proxy.result : LiveCacheHybridActivity.class.getCanonicalName();
    }

    @Override
    public long getLoginUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8552, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // A logged-out user is reported as uid 0; otherwise the boxed uid from LoginUtils is
        // unboxed, so 0 doubles as "no user".
        return !LoginUtils.getInstance().isLogin() ? 0L : LoginUtils.getInstance().getUid().longValue();
    }

    @Override
    public String getHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8553, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : Config.getHost();
    }

    @Override
    public boolean isDebugMode() {
        // Fixed answers: debug mode is off and no URL is ever excluded.
        return false;
    }

    @Override
    public boolean isExcludedUrl(String url) {
        return false;
    }

    @Override
    public String readUrlContent(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8554, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The URL is first rewritten by LiveCommonManager.resolveUrl and then downloaded to a
        // string. Any Throwable is printed and turned into "", so callers see empty content
        // instead of an exception.
        try {
            return FileDownloader.download(LiveCommonManager.resolveUrl(url));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String parseStringList(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8555, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Despite its name, the argument is parsed as a JSON list of strings and joined with "; ".
        // For example, ["a","b"] becomes "a; b". A result that fails to parse becomes an empty
        // list and yields "".
        List<String> dataList = com.baidu.homework.common.utils.JsonUtils.parseList(url, String.class);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return TextUtils.join("; ", dataList);
    }

    @Override
    public WebAction getWebAction(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8556, new Class[]{String.class}, WebAction.class);
        // Action creation and lookup both go through WebActionFactory, so isNativeAction and
        // getWebAction agree on which URLs have handlers.
        return proxy.isSupported ? (WebAction) proxy.result : WebActionFactory.create(url);
    }

    @Override
    public boolean isNativeAction(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8557, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : WebActionFactory.hasAction(url);
    }

    @Override
    public boolean isDefaultAction(WebAction action) {
        // Identifies the factory's fallback action type without a proxy check.
        return action instanceof DefaultAction;
    }

    @Override
    public void showShare(Activity activity, final String shareTitle, final String shareContent, String iconPath, String shareDescription, String link, String shareEvent, List<Integer> shareUsedChannel, final HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, shareTitle, shareContent, iconPath, shareDescription, link, shareEvent, shareUsedChannel, listener}, this, changeQuickRedirect, false, 8558, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Adapts the share result for the web listener: callback casts the result to
            // JSONObject and forwards it only when a listener was given.
            ShareResultCallback shareCallback = new ShareResultCallback(new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResult(JSONObject result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8574, new Class[]{JSONObject.class}, Void.TYPE).isSupported && listener != null) {
                        listener.call(result);
                    }
                }

                @Override
                public void callback(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8575, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((JSONObject) result);
                    }
                }
            });
            // Empty title, content and link are each replaced by a fixed default: the app name
            // from resources, a fixed text and a fixed download URL.
            String title = shareTitle;
            if (TextUtils.isEmpty(shareTitle)) {
                title = activity.getString(R.string.app_name);
            }
            String text = shareContent;
            if (TextUtils.isEmpty(shareContent)) {
                text = "示例学堂直播课,在家学的直播课";
            }
            String url = link;
            if (TextUtils.isEmpty(link)) {
                url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.homework&g_f=991653";
            }
            String description = shareDescription;
            // The description is only rebuilt when no link was given. It then becomes title, the
            // default url and a fixed promotional suffix. With a link, shareDescription passes
            // through unchanged, even if empty.
            if (!TextUtils.isEmpty(link)) {
                description = shareDescription;
            } else {
                description = title + url + " (想了解更多?@示例学堂App ,下载App: http://www.sample-school.example )";
            }
            String event = shareEvent;
            // An empty event name falls back to a fixed tracking key.
            if (TextUtils.isEmpty(event)) {
                event = "Native_Share_WebActivity_Show_Share_Btn";
            }
            // The share service is resolved through ARouter. iconPath is passed twice: as a path,
            // and as the name of a raw resource whose id getIdentifier looks up (0 when no such
            // resource exists). Results reach the wrapper above through
            // shareCallback.shareListener.
            ARouter.getInstance().navigation(ShareUtilService.class).shareContent(activity, title, text, url, iconPath, description, activity.getResources().getIdentifier(iconPath, "raw", activity.getPackageName()), event, "LiveCacheHybridActivity", true, shareCallback.shareListener, shareUsedChannel);
        } catch (Exception e1) {
            // Any exception from the defaults or from the share call is printed and swallowed, so
            // the listener hears nothing from this call.
            e1.printStackTrace();
        }
    }

    @Override
    public com.syronix.export.VersionInfo getVersionInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8559, new Class[0], com.syronix.export.VersionInfo.class);
        if (proxy.isSupported) {
            return (com.syronix.export.VersionInfo) proxy.result;
        }
        // Builds a fresh VersionInfo on each call from the two static version fields held by
        // LiveCommonManager.
        com.syronix.export.VersionInfo versionInfo = new com.syronix.export.VersionInfo();
        versionInfo.setZbkVersion(LiveCommonManager.zbkVersion);
        versionInfo.setYkVersion(LiveCommonManager.ykVersion);
        return versionInfo;
    }

    @Override
    public float getRatio() {
        // A fixed ratio that is never patched, because it has no proxy check.
        return 0.25f;
    }

    @Override
    public ExtraService getExtraService() {
        // No extra service and, below, no debugger service are provided; callers receive null.
        return null;
    }

    @Override
    public LoginState getLoginState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8560, new Class[0], LoginState.class);
        // LoginAction serves as the LoginState; a new one is made per call.
        return proxy.isSupported ? (LoginState) proxy.result : new LoginAction();
    }

    @Override
    public DebuggerService getDebuggerService() {
        return null;
    }

    @Override
    public FePayService getFePayService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8561, new Class[0], FePayService.class);
        return proxy.isSupported ? (FePayService) proxy.result : new PayAction();
    }

    @Override
    public UploadService getUploadService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8562, new Class[0], UploadService.class);
        return proxy.isSupported ? (UploadService) proxy.result : new UploadServiceImpl();
    }

    @Override
    public FetchImgService getFetchImgService() {
        // Unlike the other handler getters, this one skips the proxy check, so PatchProxy cannot
        // replace it.
        return new CameraUploadAction();
    }

    @Override
    public DownloadService getDownloadService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8563, new Class[0], DownloadService.class);
        return proxy.isSupported ? (DownloadService) proxy.result : new DownloadAction();
    }

    @Override
    public ShareService getShareService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8564, new Class[0], ShareService.class);
        return proxy.isSupported ? (ShareService) proxy.result : new ShareAction();
    }

    @Override
    public PermissionResultService getPermissionResult() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8565, new Class[0], PermissionResultService.class);
        return proxy.isSupported ? (PermissionResultService) proxy.result : new PermissionResultAction();
    }

    @Override
    public LogReportService getLogReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8566, new Class[0], LogReportService.class);
        return proxy.isSupported ? (LogReportService) proxy.result : new LogReportAction();
    }

    @Override
    public String getSwitchedUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8567, new Class[]{String.class}, String.class);
        // Host switching is delegated entirely to HostSwitch.switchUrl.
        return proxy.isSupported ? (String) proxy.result : HostSwitch.switchUrl(url);
    }

    @Override
    public String getDeviceTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8568, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Tablets get the fixed tag "projectC_isPad/1"; every other device gets an empty tag.
        if (DensityUtil.isTablet(AppContext.getContext())) {
            return "projectC_isPad/1";
        }
        return "";
    }

    @Override
    public int getTabletFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8569, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Uses the same tablet check as getDeviceTag, so the flag is 1 exactly when that tag is
        // non-empty.
        return DensityUtil.isTablet(AppContext.getContext()) ? 1 : 0;
    }

    @Override
    public String getModuleListUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8570, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : Config.getModuleListUrl();
    }

    @Override
    public void trackEvent(String uiLogEventType, int uiLogEventValue, String uiLogEventParam) {
        // The body runs only when the proxy does not handle the call. The int is boxed because
        // proxy arguments travel in an Object array.
        if (!PatchProxy.proxy(new Object[]{uiLogEventType, new Integer(uiLogEventValue), uiLogEventParam}, this, changeQuickRedirect, false, 8571, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            IUBAService service = ServiceFactory.getService(IUBAService.class);
            // If no IUBAService is registered, the event is silently dropped.
            if (service != null) {
                service.trackEvent(uiLogEventType, uiLogEventValue, uiLogEventParam);
            }
        }
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8572, new Class[0], String.class);
        // The device id comes from DidManager, and the adid below from ADidHelper using the base
        // application.
        return proxy.isSupported ? (String) proxy.result : com.baidu.device.DidManager.getInstance().getDid();
    }

    @Override
    public String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8573, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }
}
