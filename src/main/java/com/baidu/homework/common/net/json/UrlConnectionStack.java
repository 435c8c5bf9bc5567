package com.baidu.homework.common.net.json;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * Volley's network over the given HTTP stack: status handling, retries and the cache headers of
 * Volley's BasicNetwork.
 */
public class UrlConnectionStack extends BasicNetwork {
    public UrlConnectionStack(BaseHttpStack stack) {
        super(stack);
    }
}
