package com.syronix.zyb_flutter_route;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * description: 支持依附在已有Activity中的轻量容器
 */
public class ZybFlutterBoostFragment extends FlutterBoostFragment {
}
