/*
 * Parses a WebKit-style browser user-agent string once and answers later lookups of product
 * versions from its trailing product list. parse matches the whole string against one pattern and
 * keeps the WebKit version and the space-split product tokens, and getProductVersion scans those
 * tokens. Each method first lets PatchProxy.proxy supply the result when isSupported is set.
 */
package com.syronix.url;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String userAgent;
    private final String[] tokens;
    private final String webKitVersion;

    private UserAgent(String userAgent, String webKitVersion, String[] tokens) {
        this.userAgent = userAgent;
        this.webKitVersion = webKitVersion;
        this.tokens = tokens;
    }

    public static UserAgent parse(String userAgentString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userAgentString}, null, changeQuickRedirect, true, 15227, new Class[]{String.class}, UserAgent.class);
        if (proxyResult.isSupported) {
            return (UserAgent) proxyResult.result;
        }
        // For "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0
        // Mobile Safari/537.36", group 3 is "537.36" and group 4 splits into "Chrome/80.0",
        // "Mobile" and "Safari/537.36".
        Matcher matcher = Pattern.compile("Mozilla/(.*) (\\(.*\\)) AppleWebKit/(.*) \\(KHTML, like Gecko\\) (.*)").matcher(userAgentString);
        String products = null;
        String webKit = null;
        String[] productTokens = null;
        if (matcher.matches()) {
            webKit = matcher.group(3);
            String group = matcher.group(4);
            products = group;
            productTokens = group != null ? products.split(" ") : null;
        }
        // If the whole string does not match, the object is still built, with a null version and
        // null tokens.
        return new UserAgent(userAgentString, webKit, productTokens);
    }

    public String getProductVersion(String product, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{product, defaultValue}, this, changeQuickRedirect, false, 15230, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // With null tokens, every lookup returns the default.
        if (this.tokens != null) {
            String prefix = product.toLowerCase() + "/";
            for (String token : this.tokens) {
                if (token.toLowerCase().startsWith(prefix)) {
                    // Matching ignores case, and the version comes back lowercased, so
                    // getProductVersion("chrome", "") on the example above returns "80.0".
                    return token.toLowerCase().substring(product.length() + 1);
                }
            }
        }
        return defaultValue;
    }
}
