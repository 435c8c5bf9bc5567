/*
 * Registers the single route of the "processlive" group: a provider whose path comes from the
 * RouterAddress.MVP_LIVE_PROCESS constant instead of a literal.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dradenor.communication.service.MvpProcessServiceImpl;
import com.dradenor.communication.service.RouterAddress;

import java.util.Map;

/**
 * The "processlive" group: the live-process service (starts and stops the separate live process).
 */
public class ARouter$$Group$$processlive implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group name here matches the key under which ARouter$$Root$$app lists this class.
        // ARouter uses that key to find and load this table.
        atlas.put(RouterAddress.MVP_LIVE_PROCESS, RouteMeta.build(RouteType.PROVIDER, MvpProcessServiceImpl.class,
                RouterAddress.MVP_LIVE_PROCESS, "processlive", null, -1, Integer.MIN_VALUE));
    }
}
