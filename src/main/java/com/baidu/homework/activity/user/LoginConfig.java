/*
 * Supplies the login and account screens with the addresses of the agreement and
 * personal-information pages, along with a few fixed switches. Each address is a server path
 * passed through whatever ConfigProvider ServiceLoader returns at call time. The switches are
 * constants.
 */
package com.baidu.homework.activity.user;

import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;

/**
 * The login and account pages' settings, looked up through ServiceLoader: the agreement and
 * personal-information pages (on the app's server, through ConfigProvider) and the login options.
 */
public class LoginConfig {

    private static String url(String path) {
        // Looked up on every call, not cached, so a provider registered later is still picked up.
        ConfigProvider config = ServiceLoader.getService(ConfigProvider.class);
        // Without a provider the bare path comes back, for example "/static/agreement/user.html"
        // unchanged. Otherwise the provider's resolveUrl builds the full address.
        return config == null ? path : config.resolveUrl(path);
    }

    /** The user agreement. */
    public String getFirstItemUrl() {
        return url("/static/agreement/user.html");
    }

    /** The privacy policy. */
    public String getSecondItemUrl() {
        return url("/static/agreement/privacy.html");
    }

    /** The children's privacy policy. */
    public String getThirdItemUrl() {
        return url("/static/agreement/children.html");
    }

    /** The third-party SDK list. */
    public String getFourthItemUrl() {
        return url("/static/agreement/sdk.html");
    }

    /** The list of personal information collected. */
    public String getInfoGatherUrl() {
        return url("/static/agreement/infogather.html");
    }

    /** The list of personal information shared with third parties. */
    public String getThirdShareUrl() {
        return url("/static/agreement/thirdshare.html");
    }

    /** The login screens are portrait only. */
    public boolean isLandscapeSupported() {
        return false;
    }

    /** The SMS-code screen offers password login. */
    public boolean isPasswordLoginEnabled() {
        return true;
    }

    /** A new user is told that the account also works in the sibling apps. */
    public boolean shouldShowUnionTips() {
        return true;
    }

    public boolean isUnionTipsEnabled() {
        // Gives the same answer as shouldShowUnionTips, so changing that method changes both.
        return shouldShowUnionTips();
    }
}
