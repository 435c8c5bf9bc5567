/*
 * Immutable value that holds a page's mini-program launch request. All five fields are set once in
 * the constructor and only read afterwards. Nothing is checked on the way in, so null strings and
 * any int pass through as given.
 */
package com.syronix.export;

/**
 * What a page asks to open in WeChat: the mini program, its path and type, and the flow pond.
 */
public class WxAppletLaunchBean {

    private final String userName;
    private final String path;
    /**
     * Kept as the int the page sent; no range is checked here.
     */
    private final int miniprogramType;
    private final int handlesURLScheme;
    private final String flowPond;

    public WxAppletLaunchBean(String userName, String path, int miniprogramType, int handlesURLScheme, String flowPond) {
        this.userName = userName;
        this.path = path;
        this.miniprogramType = miniprogramType;
        this.handlesURLScheme = handlesURLScheme;
        this.flowPond = flowPond;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public int getHandlesURLScheme() {
        return handlesURLScheme;
    }

    public String getFlowPond() {
        return flowPond;
    }
}
