/*
 * Resolves service interfaces to implementation objects at run time. A fixed table built in the
 * static block maps each interface's binary name to an implementation class name. getService, and
 * its aliases get and load, look the requested Class up in that table, create the implementation
 * by reflection on first use and keep it in a per-Class cache that lasts for the process. Failures
 * that raise an Exception are logged and give the caller null. Every lookup holds the class lock,
 * so the cache is filled by one thread at a time.
 */
package com.syronix.spi.provider;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ServiceLoader {
    /**
     * Robust redirect hook: getService first passes its arguments to PatchProxy.proxy with it, and
     * when the returned result is marked isSupported, that result is returned in place of the
     * method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created implementations keyed by the Class that was requested, filled lazily and never
     * cleared. Keying by Class rather than by implementation name means the four interfaces mapped
     * to UserInfoService below each get their own object: asking for UserService and then
     * AccountService runs newInstance twice.
     */
    private static Map<Class<?>, Object> instances = new HashMap();
    /**
     * Interface name to implementation name, both loaded by name so that an entry can wait for its
     * class. Each value must implement its key and have an accessible no-arg constructor, or
     * newInstance fails or the caller's cast throws ClassCastException.
     */
    private static Map<String, String> implementations = new HashMap();

    static {
        // Keys use the Class.getName() form, and a repeated key would overwrite the earlier entry.
        implementations.put("com.syronix.spi.service.init.AppInitService", "com.baidu.homework.livecommon.base.LiveCacheInitializer");
        implementations.put("com.syronix.spi.service.common.SpiService", "com.baidu.homework.router.serviceimpl.DefaultSpiService");
        implementations.put("com.syronix.spi.service.jump.PageJumpService", "com.syronix.router.PageJumpServiceImpl");
        implementations.put("com.syronix.spi.service.message.MessageProvider", "com.syronix.airclass.serviceimpl.message.MessageTypeService");
        implementations.put("com.syronix.spi.service.course.CourseEventSet", "com.syronix.airclass.serviceimpl.course.LiveCourseService");
        implementations.put("com.syronix.spi.service.config.ConfigProvider", "com.syronix.airclass.serviceimpl.config.ConfigService");
        implementations.put("com.syronix.spi.service.login.ReLoginService", "com.syronix.airclass.serviceimpl.login.LoginService");
        implementations.put("com.syronix.spi.service.index.LauncherService", "com.syronix.airclass.serviceimpl.index.IndexService");
        implementations.put("com.syronix.spi.service.urlparams.UrlParamsProvider", "com.syronix.airclass.serviceimpl.urlparams.UrlParamsService");
        implementations.put("com.baidu.homework.router.service.spi.IntentFactory", "com.syronix.airclass.serviceimpl.actions.CreateIntentAction");
        implementations.put("com.baidu.homework.router.service.spi.RouterTag", "com.syronix.airclass.serviceimpl.actions.PlaceholderAction");
        implementations.put("com.baidu.homework.router.service.spi.ResultCallback", "com.syronix.airclass.serviceimpl.actions.FinishActivitiesAction");
        implementations.put("com.baidu.homework.router.service.spi.JsActionHandler", "com.syronix.airclass.serviceimpl.actions.MiniProgramLaunchAction");
        implementations.put("com.baidu.homework.router.service.spi.FeatureTag", "com.syronix.airclass.serviceimpl.actions.CameraUploadAction");
        implementations.put("com.syronix.spi.service.placeholder.PlaceholderProvider", "com.syronix.airclass.serviceimpl.placeholder.PlaceholderService");
        implementations.put("com.syronix.spi.service.app.AppService", "com.baidu.homework.router.AppServiceImpl");
        implementations.put("com.syronix.spi.service.upgrade.UpgradeService", "com.baidu.homework.router.UpdateServiceImpl");
        implementations.put("com.syronix.spi.service.intent.IntentService", "com.baidu.homework.router.IntentServiceImpl");
        implementations.put("com.baidu.homework.livecommon.debug.IdProvider", "com.baidu.homework.debug.debug.DebugInfoProvider");
        implementations.put("com.syronix.spi.service.choose.ChooseService", "com.baidu.homework.common.ChooseServiceImpl");
        implementations.put("com.syronix.spi.service.component.ComponentService", "com.baidu.homework.livecommon.LiveComponentService");
        implementations.put("com.syronix.spi.service.device.DeviceService", "com.baidu.homework.livecommon.LiveDeviceService");
        implementations.put("com.syronix.spi.service.location.LocationService", "com.baidu.homework.livecommon.LiveLocationService");
        implementations.put("com.baidu.homework.appconfig.AppConfig", "com.baidu.homework.appconfig.DefaultAppConfig");
        // Entries whose key and value match let callers request the concrete class itself and
        // still get a cached instance.
        implementations.put("com.baidu.homework.activity.user.LoginConfig", "com.baidu.homework.activity.user.LoginConfig");
        implementations.put("com.baidu.homework.activity.user.livecommon.service.UserInfoService", "com.baidu.homework.activity.user.livecommon.service.UserInfoService");
        implementations.put("com.syronix.spi.service.user.UserService", "com.baidu.homework.activity.user.livecommon.service.UserInfoService");
        implementations.put("com.syronix.spi.service.login.LoginUserService", "com.baidu.homework.activity.user.livecommon.service.UserInfoService");
        implementations.put("com.syronix.spi.service.account.AccountService", "com.baidu.homework.activity.user.livecommon.service.UserInfoService");
        implementations.put("com.baidu.homework.activity.user.livecommon.service.LiveRoomService", "com.baidu.homework.activity.user.livecommon.service.LiveRoomService");
        implementations.put("com.baidu.homework.activity.user.livecommon.service.AgreementService", "com.baidu.homework.activity.user.livecommon.service.AgreementService");
        implementations.put("com.baidu.homework.activity.user.livecommon.service.LiveActivityStack", "com.baidu.homework.activity.user.livecommon.service.LiveActivityStack");
    }

    /**
     * All state is static, so an instance of this class holds nothing.
     */
    public ServiceLoader() {
    }

    /**
     * Returns the cached object if the requested Class already has one; otherwise it instantiates
     * the mapped class through its no-arg constructor and caches it. Because the method is
     * synchronized, two threads asking for the same service at once cannot both create it.
     */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        // A patch that claims this call returns its result directly, bypassing both the table and
        // the cache.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceClass}, null, changeQuickRedirect, true, 14936, new Class[]{Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // Null for an interface with no entry; forName then throws NullPointerException, which
        // is caught below.
        String implName = implementations.get(serviceClass.getName());
        if (instances.containsKey(serviceClass)) {
            return (T)instances.get(serviceClass);
        } else {
            try {
                // Class.forName uses this class's loader and runs the target's static initializer
                // on first load. Errors such as ExceptionInInitializerError or
                // NoClassDefFoundError are not Exceptions, so they escape the catch and reach the
                // caller.
                T instance = (T) Class.forName(implName).newInstance();
                // Only reached after construction succeeds, so a failed attempt caches nothing and
                // the next request tries again.
                instances.put(serviceClass, instance);
                return instance;
            } catch (Exception e) {
                // implName is null when the interface has no table entry, and the message then
                // leaves out the class name. Both branches log with Log.w under the tag
                // ServiceProvider and include the stack trace.
                if (implName == null) {
                    Log.w("ServiceProvider", "ServiceProvider could not be initialized\n" + Log.getStackTraceString(e));
                } else {
                    Log.w("ServiceProvider", implName + " could not be initialized\n" + Log.getStackTraceString(e));
                }

                // The cache missed on entry and this attempt stored nothing, so this is null
                // unless a nested call during construction cached the class; callers should expect
                // null.
                return (T) instances.get(serviceClass);
            }
        }
    }

    /** The same lookup under the name most callers use. */
    public static <T> T get(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /** The same lookup under the name the start-up and login code use. */
    public static <T> T load(Class<T> serviceClass) {
        return getService(serviceClass);
    }
}
