package com.syronix.spi.provider;

import android.util.Log;

import com.baidu.homework.appconfig.AppConfig;
import com.baidu.homework.appconfig.DefaultAppConfig;
import com.baidu.homework.common.ChooseServiceImpl;
import com.baidu.homework.debug.debug.DebugInfoProvider;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.baidu.homework.livecommon.debug.IdProvider;
import com.baidu.homework.router.AppServiceImpl;
import com.baidu.homework.router.IntentServiceImpl;
import com.baidu.homework.router.UpdateServiceImpl;
import com.baidu.homework.router.service.spi.FeatureTag;
import com.baidu.homework.router.service.spi.IntentActionHandler;
import com.baidu.homework.router.service.spi.JsActionHandler;
import com.baidu.homework.router.service.spi.ResultCallback;
import com.baidu.homework.router.service.spi.RouterTag;
import com.baidu.homework.router.serviceimpl.DefaultSpiService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.serviceimpl.actions.CameraUploadAction;
import com.syronix.airclass.serviceimpl.actions.CreateIntentAction;
import com.syronix.airclass.serviceimpl.actions.FinishActivitiesAction;
import com.syronix.airclass.serviceimpl.actions.MiniProgramLaunchAction;
import com.syronix.airclass.serviceimpl.actions.PlaceholderAction;
import com.syronix.airclass.serviceimpl.config.ConfigService;
import com.syronix.airclass.serviceimpl.course.LiveCourseService;
import com.syronix.airclass.serviceimpl.h.LoginService;
import com.syronix.airclass.serviceimpl.index.IndexService;
import com.syronix.airclass.serviceimpl.message.MessageTypeService;
import com.syronix.airclass.serviceimpl.placeholder.PlaceholderService;
import com.syronix.airclass.serviceimpl.urlparams.UrlParamsService;
import com.syronix.router.PageJumpServiceImpl;
import com.syronix.spi.service.app.AppService;
import com.syronix.spi.service.converter.StringConverter;
import com.syronix.spi.service.flag.FeatureFlag;
import com.syronix.spi.service.hook.LifecycleHook;
import com.syronix.spi.service.init.ApplicationInitializer;
import com.syronix.spi.service.intent.IntentFactory;
import com.syronix.spi.service.live.LauncherService;
import com.syronix.spi.service.marker.MarkerService;
import com.syronix.spi.service.session.ConfigSource;
import com.syronix.spi.service.session.ReLoginService;
import com.syronix.spi.service.store.CourseEventSet;
import com.syronix.spi.service.text.TextProvider;
import com.syronix.spi.service.webnav.UpgradeService;
import com.syronix.spi.service.webnav.WebNavigationService;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each service interface to one implementation class and keeps one lazily created instance
 * per interface, shared by every caller.
 */
public class ServiceLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<Class<?>, Object> instances = new HashMap();
    /**
     * Each value must implement its key and have an accessible no-arg constructor, or newInstance
     * fails or the caller's cast throws ClassCastException.
     */
    private static Map<Class<?>, Class> implementations = new HashMap();

    static {
        // One implementation per interface; a second put for the same key would replace the first.
        implementations.put(ApplicationInitializer.class, LiveCacheInitializer.class);
        implementations.put(MarkerService.class, DefaultSpiService.class);
        implementations.put(WebNavigationService.class, PageJumpServiceImpl.class);
        implementations.put(FeatureFlag.class, MessageTypeService.class);
        implementations.put(CourseEventSet.class, LiveCourseService.class);
        implementations.put(TextProvider.class, ConfigService.class);
        implementations.put(ReLoginService.class, LoginService.class);
        implementations.put(LauncherService.class, IndexService.class);
        implementations.put(StringConverter.class, UrlParamsService.class);
        implementations.put(IntentActionHandler.class, CreateIntentAction.class);
        implementations.put(RouterTag.class, PlaceholderAction.class);
        implementations.put(ResultCallback.class, FinishActivitiesAction.class);
        implementations.put(JsActionHandler.class, MiniProgramLaunchAction.class);
        implementations.put(FeatureTag.class, CameraUploadAction.class);
        implementations.put(LifecycleHook.class, PlaceholderService.class);
        implementations.put(AppService.class, AppServiceImpl.class);
        implementations.put(UpgradeService.class, UpdateServiceImpl.class);
        implementations.put(IntentFactory.class, IntentServiceImpl.class);
        implementations.put(IdProvider.class, DebugInfoProvider.class);
        implementations.put(ConfigSource.class, ChooseServiceImpl.class);
        implementations.put(AppConfig.class, DefaultAppConfig.class);
    }

    public ServiceLoader() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        // A loaded patch can take over this call; when it does, its result is returned and the
        // cache is left untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceClass}, null, changeQuickRedirect, true, 14936, new Class[]{Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // Null for an interface with no entry; newInstance then throws NullPointerException, which
        // is caught below.
        Class implClass = implementations.get(serviceClass);
        // Filled on first success, so later calls get the same object.
        if (instances.containsKey(serviceClass)) {
            return (T)instances.get(serviceClass);
        } else {
            // Failures are not cached, so every call for a failing service tries to construct it
            // again and logs again.
            try {
                T instance = (T) implClass.newInstance();
                instances.put(serviceClass, instance);
                return instance;
            } catch (Exception e) {
                // Unregistered interface: no class name to report.
                if (implClass == null) {
                    Log.w("ServiceProvider", "ServiceProvider could not be initialized\n" + Log.getStackTraceString(e));
                } else {
                    Log.w("ServiceProvider", implClass.getName() + " could not be initialized\n" + Log.getStackTraceString(e));
                }

                // No instance is cached for this key at this point, so the caller receives null
                // and has to handle it.
                return (T) instances.get(serviceClass);
            }
        }
    }
}
