package com.cocos.runtime;

import java.util.Collections;
import java.util.List;

public interface CookieStore {

    /** A cookie store that never retains cookies. */
    CookieStore NO_COOKIES = new CookieStore() {
        @Override
        public void saveCookies(RouteRequest url, List<Cookie> cookies) {}

        @Override
        public List<Cookie> loadCookies(RouteRequest url) {
            return Collections.emptyList();
        }
    };

    /**
     * Saves {@code cookies} for the given url.
     */
    void saveCookies(RouteRequest url, List<Cookie> cookies);

    /**
     * Returns the cookies to include in a request to the given url.
     */
    List<Cookie> loadCookies(RouteRequest url);
}
