/*
 * Builds the launch intent for a Flutter page hosted in YKFlutterBaseActivity from a page name,
 * unique id and parameter map.
 */
package com.syronix.projectc.flutter;

import android.content.Intent;

import com.baidu.homework.base.BaseApplication;
import com.syronix.projectc.flutter.page.YKFlutterBaseActivity;
import com.syronix.zyb_flutter_route.ZybFlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class FlutterIntentFactory {
    public static Intent buildFlutterIntent(String pageName,
                                            String uniqueId,
                                            Map<String, Object> params) {
        // A null map becomes an empty one, so the builder always gets a map.
        if(params == null){
            params = new HashMap<>();
        }

        // Transparent background; the engine outlives the activity, and the intent is built
        // against the top activity.
        return new ZybFlutterBoostActivity.Builder(YKFlutterBaseActivity.class)
                .setBackgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .setDestroyEngineWithActivity(false)
                .setUniqueId(uniqueId)
                .setUrl(pageName)
                .setUrlParams(params)
                .buildIntent(BaseApplication.getTopActivity());
    }
}
