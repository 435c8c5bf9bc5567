/*
 * Fills ARouter's route table for the "app" group. Each path maps to route metadata that names an
 * activity class, the same path and the group, so navigating by path starts that activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.debug.debug.DebugNewActivity;

import java.util.Map;

/**
 * The "app" group: the app's pages under the paths that RoutePaths and NativeScheme name.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The trailing arguments give the route no parameter types, priority -1 and extra
        // Integer.MIN_VALUE. Every route in these tables uses the same three values.
        atlas.put("/app/index/home", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/app/index/home", "app",
                null, -1, Integer.MIN_VALUE));
        atlas.put("/app/live/debug", RouteMeta.build(RouteType.ACTIVITY, DebugNewActivity.class, "/app/live/debug", "app",
                null, -1, Integer.MIN_VALUE));
    }
}
