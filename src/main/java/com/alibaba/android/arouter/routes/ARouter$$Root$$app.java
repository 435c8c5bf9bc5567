/*
 * Maps each route group name of the app module to the class holding its routes, so ARouter can
 * load a group's table only when one of its paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's ARouter root table (the form that arouter-compiler writes for @Route classes):
 * each route group and the table that holds its paths. RouteRegistry loads it.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key must equal the group string inside that class's RouteMeta entries. There are
        // four keys, one for each of the four group tables.
        routes.put("app", ARouter$$Group$$app.class);
        routes.put("service", ARouter$$Group$$service.class);
        routes.put("common", ARouter$$Group$$common.class);
        routes.put("processlive", ARouter$$Group$$processlive.class);
    }
}
