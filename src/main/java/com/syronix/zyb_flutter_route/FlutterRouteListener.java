package com.syronix.zyb_flutter_route;

import com.idlefish.flutterboost.FlutterBoostDelegate;

/**
 * description: flutter路由委托
 */
public interface FlutterRouteListener extends FlutterBoostDelegate {

}
