/*
 * Keeps a shared source string in one lazily created instance returned by getInstance, read and
 * written through getSource and setSource.
 */
package com.baidu.homework.activity.session;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Function: Activity 中公用数据
 */
public class SessionState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String source = "";
    private String defaultMode = "normal";

    SessionState() {

    }

    public static SessionState getInstance() {
        return InstanceHolder.instance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once, on first
         * access.
         */
        public static final SessionState instance = new SessionState();
    }
}
