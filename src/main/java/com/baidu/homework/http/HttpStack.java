package com.baidu.homework.http;

import com.android.volley.toolbox.BaseHttpStack;

/**
 * The HTTP stack that the app's network config hands to the request queue
 * (HttpConfigProxy.getNetworkStack): it performs one Volley request and returns the raw response.
 */
public abstract class HttpStack extends BaseHttpStack {
}
