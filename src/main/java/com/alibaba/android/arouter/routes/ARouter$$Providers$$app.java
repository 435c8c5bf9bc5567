/*
 * Lists the app module's providers keyed by the fully qualified name of the interface each one
 * serves, so a lookup by interface class finds its implementation without a path. Each value
 * reuses the metadata from ARouter$$Group$$service.provider, with the same class and path as the
 * group table. Lookups by interface and by path therefore end at the same implementation. ARouter
 * loads this table apart from the group tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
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
import com.dradenor.communication.service.MvpProcessServiceImpl;
import com.dradenor.communication.service.RouterAddress;

import java.util.Map;

/**
 * The app module's provider table: the interface that callers name, and the route of its
 * implementation.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    /**
     * Each entry is a plain Map.put, so a repeated key would replace the earlier one. Every
     * interface appears once here, so each one names exactly one implementation.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // Keys are interface names written as strings. If an interface is renamed or moved and its
        // string here is not changed, a lookup by that class finds no match.
        providers.put("com.baidu.homework.router.service.ApprouterService",
                ARouter$$Group$$service.provider(ApprouterServiceImpl.class, "/service/approuter"));
        providers.put("com.syronix.airclass.services.in.common.IJump2IndexHomeService",
                ARouter$$Group$$service.provider(JumpIndexHomePageServiceImpl.class, "/service/jumpIndexHome"));
        providers.put("com.syronix.airclass.services.in.common.IJump2ChooseClassTabService",
                ARouter$$Group$$service.provider(JumpChooseClassInHomeServiceImpl.class, "/service/jumpChooseClassTab"));
        providers.put("com.syronix.airclass.services.usercenter.IMorSettingService",
                ARouter$$Group$$service.provider(MorSettingServiceImpl.class, "/service/moreSetting"));
        providers.put("com.syronix.airclass.services.in.common.IJump2LiveClassTabService",
                ARouter$$Group$$service.provider(JumpLiveClassInHomeServiceImpl.class, "/service/jumpLiveClassTab"));
        providers.put("com.syronix.airclass.services.in.common.IJump2LiveClassSinglePageService",
                ARouter$$Group$$service.provider(JumpLiveClassSinglePageServiceImpl.class, "/service/jumpLiveClassPage"));
        providers.put("com.syronix.airclass.services.in.common.IInvokeWxAppletService",
                ARouter$$Group$$service.provider(InvokeWxAppletServiceImpl.class, "/service/invokeWxApplet"));
        providers.put("com.syronix.airclass.services.in.common.ICommonLibService",
                ARouter$$Group$$service.provider(CommonLibServiceImpl.class, "/service/commonLib"));
        providers.put("com.syronix.airclass.services.in.mvp.IProcessActionFindService",
                ARouter$$Group$$service.provider(ProcessActionFindServiceImpl.class, "/service/processActionFind"));
        providers.put("com.syronix.airclass.services.in.location.ILocationService",
                ARouter$$Group$$service.provider(LocationServiceImpl.class, "/service/location"));
        providers.put("com.syronix.airclass.services.out.IAirclassService",
                ARouter$$Group$$service.provider(AirclassSdkServiceImpl.class, "/service/airclass"));
        providers.put("com.baidu.homework.router.service.ShareUtilService",
                ARouter$$Group$$service.provider(ShareUtilServiceImpl.class, "/service/shareUtil"));
        providers.put("com.baidu.homework.router.service.ShareLogService",
                ARouter$$Group$$service.provider(ShareLogServiceImpl.class, "/service/shareLog"));
        // This provider is not built by the service helper because it belongs to the "processlive"
        // group. Its path is the same RouterAddress constant that ARouter$$Group$$processlive
        // registers.
        providers.put("com.syronix.airclass.services.in.mvp.IMvpLiveProcess",
                RouteMeta.build(RouteType.PROVIDER, MvpProcessServiceImpl.class, RouterAddress.MVP_LIVE_PROCESS,
                        "processlive", null, -1, Integer.MIN_VALUE));
    }
}
