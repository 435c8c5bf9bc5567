/*
 * Holds tracking settings. getConfigUrl returns the test address after useTestConfigUrl(true) and
 * the production address otherwise. The flag starts false, and the setter returns this for
 * chaining.
 */
package com.dradenor.nlog.config;

/**
 * 统计的上报配置: 应用标识, 正式与测试环境的配置地址; useTestConfigUrl 选择测试地址
 */
public class TrackerConfiguration {
    private final String appId;
    private final String configUrl;
    private final String testConfigUrl;
    private boolean useTestConfigUrl;

    public TrackerConfiguration(String appId, String configUrl, String testConfigUrl) {
        this.appId = appId;
        this.configUrl = configUrl;
        this.testConfigUrl = testConfigUrl;
    }

    public TrackerConfiguration useTestConfigUrl(boolean useTest) {
        this.useTestConfigUrl = useTest;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getConfigUrl() {
        return useTestConfigUrl ? testConfigUrl : configUrl;
    }
}
