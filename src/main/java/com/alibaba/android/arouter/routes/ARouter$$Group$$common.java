/*
 * Registers the "common" group. One path starts an activity and the other yields a provider, so
 * this one table serves both page navigation and service lookup by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.homework.livecommon.activity.RepairToolsActivity;
import com.baidu.homework.router.service.OpenUrlAfterRequestServiceImpl;

import java.util.Map;

/**
 * The "common" group: the shared pages that the settings open by path, and the live link
 * service that posts a request before it opens the page the answer names.
 */
public class ARouter$$Group$$common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/common/feedback/repairTools", RouteMeta.build(RouteType.ACTIVITY, RepairToolsActivity.class,
                "/common/feedback/repairTools", "common", null, -1, Integer.MIN_VALUE));
        // RouteType.PROVIDER makes this entry a service rather than a page. Navigating to this
        // path hands back an instance of the class instead of starting an activity.
        atlas.put("/common/live/openUrlAfterRequest", RouteMeta.build(RouteType.PROVIDER, OpenUrlAfterRequestServiceImpl.class,
                "/common/live/openUrlAfterRequest", "common", null, -1, Integer.MIN_VALUE));
    }
}
