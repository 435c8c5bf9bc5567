/*
 * Maps a service interface to a single lazily built instance: getService looks up the
 * implementation class name by the interface's full name, creates it by reflection with its
 * no-argument constructor, calls init if it is an IServiceProvider, and keeps it in SERVICES keyed
 * by the interface class. The whole method is synchronized, so two threads never build two
 * instances of one service.
 */
package com.dradenor.router;

import com.dradenor.privacy.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务查找: 由接口找到它在本应用中的实现, 每个接口一个单例, 首次获取时 init
 */
public final class ServiceFactory {

    /**
     * 接口全名 -> 实现类全名
     */
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();
    /**
     * Holds only instances that were built and, where needed, initialised; a failed build stores
     * nothing, so the next call tries again.
     */
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("com.syronix.nlog.api.INlogService", "com.syronix.impl.NlogServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.nlog.api.IDeprecatedNlogService", "com.syronix.impl.DeprecatedNlogServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.rlog.api.IRLogService", "com.syronix.rlog.logger.RLogServiceImpl");
        IMPLEMENTATIONS.put("com.syronix.export.WxAppletInterface", "com.baidu.homework.router.CoreOpenWxAppletImpl");
        IMPLEMENTATIONS.put("com.dradenor.oaid.OaidProvider", "com.dradenor.oaid.impl.OaidProviderRouteImpl");
        IMPLEMENTATIONS.put("com.syronix.rlog.logger.IRLogInit", "com.baidu.homework.router.RLogInitImpl");
        IMPLEMENTATIONS.put("com.baidu.homework.permission.api.IPermissionCheckService", "com.baidu.homework.permission.PermissionCheckServiceImpl");
        IMPLEMENTATIONS.put("com.baidu.homework.permission.api.IPermissionApplyService", "com.baidu.homework.permission.PermissionApplyServiceImpl");
        IMPLEMENTATIONS.put("com.dradenor.oaid.IOaidCertificate", "com.baidu.homework.base.OaidCertificate");
        IMPLEMENTATIONS.put("com.dradenor.approve.JiguangLoginHelper", "com.dradenor.approve.JiguangLoginHelper");
    }

    private ServiceFactory() {
    }

    /**
     * @return 服务实例, 没有实现时为 null
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            String implName = IMPLEMENTATIONS.get(service.getName());
            if (implName == null) {
                return null;
            }
            try {
                // Any failure to load or construct the class, such as no accessible no-argument
                // constructor, yields null instead of an exception.
                instance = Class.forName(implName).newInstance();
            } catch (Exception e) {
                return null;
            }
            // init runs before the instance is stored, so later callers only ever get it from the
            // map after init has returned.
            if (instance instanceof IServiceProvider) {
                ((IServiceProvider) instance).init(ContextHolder.getContext());
            }
            SERVICES.put(service, instance);
        }
        return (T) instance;
    }
}
