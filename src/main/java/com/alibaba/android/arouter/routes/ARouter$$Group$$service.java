/*
 * Registers the "service" group: thirteen provider routes, one per service implementation, each
 * under a /service/ path. Every entry is built by the shared provider helper.
 * ARouter$$Providers$$app calls the same helper, so its interface-keyed entries carry identical
 * metadata. ARouter loads the whole group together the first time any of its paths is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.homework.router.service.CommonLibServiceImpl;
import com.baidu.homework.router.LocationServiceImpl;
import com.baidu.homework.router.ShareUtilServiceImpl;
import com.syronix.airclass.serviceimpl.AirclassSdkServiceImpl;
import com.baidu.homework.router.serviceimpl.ApprouterServiceImpl;
import com.baidu.homework.router.serviceimpl.ShareLogServiceImpl;
import com.baidu.homework.service.InvokeWxAppletServiceImpl;
import com.baidu.homework.service.JumpChooseClassInHomeServiceImpl;
import com.baidu.homework.service.MorSettingServiceImpl;
import com.baidu.homework.service.JumpIndexHomePageServiceImpl;
import com.baidu.homework.service.JumpLiveClassInHomeServiceImpl;
import com.baidu.homework.service.JumpLiveClassSinglePageServiceImpl;
import com.baidu.homework.service.ProcessActionFindServiceImpl;

import java.util.Map;

/**
 * The "service" group: the service implementations that callers look up by their interface
 * (ServiceManager.getService, ARouter.navigation(Class)), each under a path of its own.
 */
public class ARouter$$Group$$service implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // On every line the map key and the path argument are the same string. Keep them equal
        // when adding a route, because lookups go by the key while the route reports its own path.
        atlas.put("/service/approuter", provider(ApprouterServiceImpl.class, "/service/approuter"));
        atlas.put("/service/jumpIndexHome", provider(JumpIndexHomePageServiceImpl.class, "/service/jumpIndexHome"));
        atlas.put("/service/jumpChooseClassTab", provider(JumpChooseClassInHomeServiceImpl.class, "/service/jumpChooseClassTab"));
        atlas.put("/service/moreSetting", provider(MorSettingServiceImpl.class, "/service/moreSetting"));
        atlas.put("/service/jumpLiveClassTab", provider(JumpLiveClassInHomeServiceImpl.class, "/service/jumpLiveClassTab"));
        atlas.put("/service/jumpLiveClassPage", provider(JumpLiveClassSinglePageServiceImpl.class, "/service/jumpLiveClassPage"));
        atlas.put("/service/invokeWxApplet", provider(InvokeWxAppletServiceImpl.class, "/service/invokeWxApplet"));
        atlas.put("/service/commonLib", provider(CommonLibServiceImpl.class, "/service/commonLib"));
        atlas.put("/service/processActionFind", provider(ProcessActionFindServiceImpl.class, "/service/processActionFind"));
        atlas.put("/service/location", provider(LocationServiceImpl.class, "/service/location"));
        atlas.put("/service/airclass", provider(AirclassSdkServiceImpl.class, "/service/airclass"));
        atlas.put("/service/shareUtil", provider(ShareUtilServiceImpl.class, "/service/shareUtil"));
        atlas.put("/service/shareLog", provider(ShareLogServiceImpl.class, "/service/shareLog"));
    }

    /**
     * Builds a provider route with the same fixed parameter types, priority and extra as the other
     * tables. It is package-private so that the provider table in this package can reuse it. Every
     * route it returns belongs to the "service" group, whatever its path.
     */
    static RouteMeta provider(Class<?> destination, String path) {
        return RouteMeta.build(RouteType.PROVIDER, destination, path, "service", null, -1, Integer.MIN_VALUE);
    }
}
