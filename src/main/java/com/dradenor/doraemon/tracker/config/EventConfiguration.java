/*
 * Fluent holder for one tracked event: each setter returns this for chaining, and ZybTracker reads
 * the fields through the getters. String fields start empty rather than null. activity stays null
 * until set, which makes ZybTracker fall back to the current page name.
 */
package com.dradenor.doraemon.tracker.config;

import android.app.Activity;

/**
 * 一条需要采集的事件: 类型, 所在页面, 请求地址与参数
 */
public class EventConfiguration {
    private String eventType = "";
    private Activity activity;
    private String url = "";
    private String params = "";

    public EventConfiguration setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventConfiguration setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EventConfiguration setUrl(String url) {
        this.url = url;
        return this;
    }

    public EventConfiguration setParams(String params) {
        this.params = params;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }
}
