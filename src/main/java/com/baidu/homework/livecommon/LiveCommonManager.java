/*
 * Serves as a process-wide entry point for the live module. One eagerly created instance keeps the
 * Application and the initialized and enabled flags, which only the first successful init sets.
 * Most queries are forwarded to services fetched from ServiceLoader: app, device, location, login,
 * config and component. init must run before anything that reads application, such as the
 * package-name checks or the null-activity fallback in executeRequest. appendCommonParams builds
 * request URLs from several of these forwarders, and postRequest wraps FileDownloader.post so a
 * ResponseCallback gets either the response object or a NetError. Most methods first ask
 * PatchProxy whether it supplies a result, and return that result when isSupported is set.
 */
package com.baidu.homework.livecommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Request;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.PostRequestModelInput;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.app.AppService;
import com.syronix.spi.service.component.ComponentService;
import com.syronix.spi.service.device.DeviceService;
import com.syronix.spi.service.location.LocationService;
import com.syronix.spi.service.login.ReLoginService;
import com.syronix.spi.service.config.ConfigProvider;

import java.io.Serializable;
import java.util.Map;

public class LiveCommonManager {
    /**
     * Passed to every PatchProxy.proxy call in this class; the isSupported flag of the returned
     * result decides whether a method body runs or the proxied result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * appendCommonParams adds ykVersion as ykvc only while enabled, but adds zbkVersion as zbkvc
     * to every non-empty URL.
     */
    public static final String ykVersion;
    public static final String zbkVersion;

    static {
        // Both versions are read once when the class loads, so later changes in AppService are
        // not seen through these fields.
        ykVersion = ServiceLoader.get(AppService.class).getPrimaryCode();
        zbkVersion = ServiceLoader.get(AppService.class).getSecondaryCode();
    }

    /**
     * Stays null until init succeeds and is never cleared afterward; isBaiduHomework, isParentApp
     * and the null-activity path of executeRequest all read it.
     */
    private static Application application = null;
    /**
     * initialized lets only the first init with a non-null app take effect; enabled stays false
     * until then and later decides whether appendCommonParams adds ykvc and the AppContext app id.
     */
    private static boolean initialized = false;
    private static boolean enabled = false;
    /**
     * Built when the class loads, and the constructor is private, so getInstance always returns
     * this same object.
     */
    private static LiveCommonManager instance = new LiveCommonManager();
    /**
     * dispatchState notifies this listener; while it is null, state changes are dropped without
     * error.
     */
    private StateListener listener;

    public interface StateListener {
        void onStateChanged(boolean state);
    }

    public static Application getApplication() {
        return application;
    }

    private LiveCommonManager() {
    }

    public static LiveCommonManager getInstance() {
        return instance;
    }

    /**
     * Never returns null: when the login service has no user, a new empty LiveUserInfo is
     * returned, so callers such as getUserName can read fields directly.
     */
    public LiveUserInfo getUserInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6101, new Class[0], LiveUserInfo.class);
        if (proxy.isSupported) {
            return (LiveUserInfo) proxy.result;
        }
        LiveUserInfo info = ServiceLoader.get(ReLoginService.class).getUserInfo();
        return info == null ? new LiveUserInfo() : info;
    }

    public Sex getSex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6103, new Class[0], Sex.class);
        return proxy.isSupported ? (Sex) proxy.result : getUserInfo() == null ? Sex.FEMALE : getUserInfo().sex;
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 only for the proxy argument array; the listener
     * receives the plain boolean.
     */
    public void dispatchState(boolean state) {
        Object[] objArr = {new Byte(state ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6104, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StateListener stateListener = this.listener;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Only the first call with a non-null app takes effect; a repeat call or a null app only logs
     * the current initialized flag and the app and changes nothing. For example, init(app,
     * "p:live", "p", true, true, true) stores app, sets enabled to true and initializes
     * components. It then starts the component service and ARouter, because isLiveProcess is true
     * even though the process names differ.
     */
    public void init(Application app, String processName, String mainProcessName, boolean startServices, boolean isLiveProcess, boolean enable) {
        Object[] objArr = {app, processName, mainProcessName, new Byte(startServices ? (byte) 1 : (byte) 0), new Byte(isLiveProcess ? (byte) 1 : (byte) 0), new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6107, new Class[]{Application.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!initialized && app != null) {
            application = app;
            // Only enable is recorded as the enabled flag; the other flags affect this call alone.
            enabled = enable;
            // Every callback in this listener is empty, so registering it adds no behavior for any
            // activity event.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            });
            // initComponents runs before startService, so ComponentService.init(app) always comes
            // before its start() call.
            initComponents(application);
            // The component service is started and ARouter set up only when startServices is true and
            // either this is the main process (processName equals mainProcessName) or isLiveProcess
            // is true. Otherwise only initComponents runs, yet initialized still becomes true, so a
            // later call cannot start them.
            if ((processName.equals(mainProcessName) || isLiveProcess) && startServices) {
                startService();
                initArouter(application);
            }
            // Set only after the setup steps have run, so an exception escaping initComponents or
            // startService leaves initialized false and a later init can try again.
            initialized = true;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" init fail: isInit=");
        sb.append(initialized);
        Log.e("LiveCommon", sb.toString() + "  ,Application=" + app);
    }

    /**
     * Calls ARouter.init with the stored application rather than the argument; inside init these
     * are the same object. Any exception from ARouter.init is printed and swallowed, so init still
     * goes on to mark itself initialized.
     */
    private void initArouter(Application app) {
        Object[] objArr = {app};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6108, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ARouter.init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the application to ComponentService.init; init calls this for every accepted app,
     * whether or not services are started.
     */
    private void initComponents(Application app) {
        Object[] objArr = {app};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6109, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        ServiceLoader.get(ComponentService.class).init(app);
    }

    /**
     * Starts ComponentService; init calls it only in the main process or a live process, and only
     * when startServices is true.
     */
    private void startService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6110, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        ServiceLoader.get(ComponentService.class).start();
    }

    /**
     * Login state and user id both come straight from ReLoginService on each call; nothing is
     * cached here.
     */
    public boolean isLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6111, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ServiceLoader.get(ReLoginService.class).isLogin();
    }

    public long getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6112, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : ServiceLoader.get(ReLoginService.class).getUid();
    }

    /**
     * Does not store the context; it only passes it to ReLoginService.login.
     */
    public void setContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6113, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ServiceLoader.get(ReLoginService.class).login(context);
    }

    /**
     * Returns the enable argument of the first successful init, and false before any init.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Compares the stored application's package name with a fixed string, so init must have stored
     * the application first; isParentApp works the same way.
     */
    public static boolean isBaiduHomework() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6119, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : application.getPackageName().equals("com.baidu.homework");
    }

    public static boolean isParentApp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6121, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : application.getPackageName().equals("com.dradenor.parent");
    }

    /**
     * This method and the getters after it up to download pass the call to AppService unchanged
     * and add no checks or defaults of their own.
     */
    public static String getVersionName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6122, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(AppService.class).getVersionName();
    }

    public static int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6123, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ServiceLoader.get(AppService.class).getVersionCode();
    }

    public static boolean isDebuggable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6125, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ServiceLoader.get(AppService.class).isQaOrDebug();
    }

    public static String getCuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6126, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(AppService.class).getCuid();
    }

    public static String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6127, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(AppService.class).getChannel();
    }

    public static Activity getTopActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6128, new Class[0], Activity.class);
        return proxy.isSupported ? (Activity) proxy.result : ServiceLoader.get(AppService.class).getTopActivity();
    }

    /**
     * The proxied result is cast to T without a check; when no proxy result is supplied,
     * AppService.fromJson parses json into cls.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 6130, new Class[]{String.class, Class.class}, Object.class);
        return proxy.isSupported ? (T) proxy.result : ServiceLoader.get(AppService.class).fromJson(json, cls);
    }

    public static String formatList(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 6133, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(AppService.class).formatList(value);
    }

    public static String download(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6134, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(AppService.class).download(url);
    }

    /**
     * getHost and getHostUrl come from DeviceService; getBaseUrl reuses getHost, so the two always
     * agree.
     */
    public static String getHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6135, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(DeviceService.class).getHost();
    }

    /**
     * The app's host URL, the same value as getHost().
     */
    public static String getBaseUrl() {
        return getHost();
    }

    /**
     * The rlog may be shared only while the remote switch has it enabled.
     */
    public static boolean isShareLogAllowed() {
        return PreferenceUtils.getBoolean(LiveSwitchPreference.KEY_RLOG_ENABLED);
    }

    public static String getHostUrl(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 6136, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(DeviceService.class).getHostUrl(path);
    }

    /**
     * Returns 0 when the user is not logged in or the login service has no user info, and the
     * stored gradeId otherwise. It asks ReLoginService directly instead of calling getUserInfo,
     * whose empty fallback would hide the missing-user case.
     */
    public static int getGrade() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6137, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!getInstance().isLoggedIn()) {
            return 0;
        }
        LiveUserInfo info = ServiceLoader.get(ReLoginService.class).getUserInfo();
        if (info != null) {
            return info.gradeId;
        }
        return 0;
    }

    /**
     * Relies on getUserInfo never returning null; with no user, this gives the uname of an empty
     * LiveUserInfo.
     */
    public static String getUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6138, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getInstance().getUserInfo().uname;
    }

    /**
     * Province, city and area are read from LocationService on each call; appendCommonParams adds
     * all three to every URL it builds.
     */
    public static String getProvince() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6139, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(LocationService.class).getProvince();
    }

    public static String getCity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6140, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(LocationService.class).getCity();
    }

    public static String getArea() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6141, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(LocationService.class).getArea();
    }

    /**
     * ConfigProvider rewrites the url; appendCommonParams always resolves a url before adding its
     * parameters.
     */
    public static String resolveUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6145, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : ServiceLoader.get(ConfigProvider.class).resolveUrl(url);
    }

    /**
     * A null or empty url is returned as is, without being resolved. Any other url is resolved
     * first and then gets the fixed set of common query parameters, with the version, channel and
     * location values read on each call.
     */
    public static String appendCommonParams(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 6146, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String resolveUrl = resolveUrl(url);
        StringBuilder sb = new StringBuilder(resolveUrl);
        // The separator depends on the resolved url: "h/a" becomes "h/a?token=…", while "h/a?x=1"
        // becomes "h/a?x=1&token=…".
        if (!resolveUrl.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        sb.append("token=").append(FileDownloader.token);
        sb.append("&vc=").append(getVersionCode());
        sb.append("&channel=").append(getChannel());
        // _dc is a new Math.random() value on each call, so two calls with the same url give
        // different strings.
        sb.append("&_dc=").append(Math.random());
        sb.append("&city=").append(getCity());
        sb.append("&area=").append(getArea());
        sb.append("&province=").append(getProvince());
        sb.append("&vcname=").append(getVersionName());
        sb.append("&cuid=").append(getCuid());
        sb.append("&os=").append("android");
        sb.append("&zbkvc=").append(zbkVersion);
        sb.append("&pvc=").append("1");
        // The enabled check comes first, so an enabled parent app gets the AppContext id rather
        // than "parent"; appId and appid always carry the same value.
        if (isEnabled()) {
            sb.append("&ykvc=").append(ykVersion);
            sb.append("&appId=").append(AppContext.getAppId());
            sb.append("&appid=").append(AppContext.getAppId());
        } else if (isParentApp()) {
            sb.append("&pvc=").append("1");
            sb.append("&appId=").append("parent");
            sb.append("&appid=").append("parent");
        }
        return sb.toString();
    }

    /**
     * onSuccess gets a Serializable when a parse class was given, and the raw String response
     * otherwise.
     */
    public interface ResponseCallback {
        void onError(NetError netError);

        void onSuccess(Object result);
    }

    /**
     * Returns null without sending anything when the activity is null or finishing, so callers
     * must handle a null Request, and no callback fires in that case.
     */
    public static Request postRequest(Activity activity, final ResponseCallback callback, String url, Map<String, Object> data, Class<? extends Serializable> parseCls, int requestType) {
        Object[] objArr = {activity, callback, url, data, parseCls, new Integer(requestType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6147, new Class[]{Activity.class, ResponseCallback.class, String.class, Map.class, Class.class, Integer.TYPE}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        } else if (activity == null || activity.isFinishing()) {
            return null;
        } else {
            return executeRequest(activity, callback, url, data, parseCls, requestType);
        }
    }

    /**
     * Picks a success listener based on parseCls, then posts through FileDownloader with a
     * PostRequestModelInput built from url, data, requestType and parseCls, and returns the
     * Request that FileDownloader.post gives back.
     */
    private static Request executeRequest(final Activity activity, final ResponseCallback callback, String url, Map<String, Object> data, Class<? extends Serializable> parseCls, int requestType) {
        Object[] objArr = {activity, callback, url, data, parseCls, new Integer(requestType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6149, new Class[]{Activity.class, ResponseCallback.class, String.class, Map.class, Class.class, Integer.TYPE}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        FileDownloader.DownloadSuccessListener downloadSuccessListener;
        // With parseCls set, the response is cast to Serializable; without it, the response is
        // cast to String. A response of the other type makes the cast in onResponse throw
        // ClassCastException.
        if (parseCls != null) {
            downloadSuccessListener = new FileDownloader.DownloadSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6154, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    deliver((Serializable) response);
                }

                public void deliver(Serializable serializable) {
                    if (PatchProxy.proxy(new Object[]{serializable}, this, changeQuickRedirect, false, 6153, new Class[]{Serializable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null callback is allowed; the response is then dropped.
                    if (callback != null) {
                        callback.onSuccess(serializable);
                    }
                }
            };
        } else {
            downloadSuccessListener = new FileDownloader.DownloadSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6156, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    deliver((String) response);
                }

                public void deliver(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6155, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            };
        }
        // Falls back to the Application stored by init when no activity is given.
        Context context = activity;
        if (activity == null) {
            context = getApplication();
        }
        return FileDownloader.post(context, new PostRequestModelInput(url, data, requestType, parseCls), downloadSuccessListener, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 6157, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The error message is logged on every failure, even when no callback was given.
                LogcatHelper.logError("finalExecuteRequest error=[" + netError.getMessage() + "]");
                if (callback != null) {
                    callback.onError(netError);
                }
            }
        });
    }
}
