/*
 * Copies the signed-in session token into a cookie for a page's url through the CookieManager
 * singleton.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.syronix.common.web.CookieManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.course.CourseEventSet;

/** The session cookie that pages need. */
public class UrlUtils {

    /**
     * Gives the page's host the session cookie (ZYBUSS) of the signed-in user, so the page sees
     * the login that just happened; without a session nothing is set.
     */
    public static void syncCookie(String url) {
        CourseEventSet session = ServiceLoader.load(CourseEventSet.class);
        // The session service is looked up first; a null service or token, like an empty url,
        // means nothing is set.
        String token = session == null ? null : session.getPassportZybuss();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return;
        }
        // path=/ makes the cookie apply to every path of the url's host.
        CookieManager.getInstance().setCookie(url, "ZYBUSS=" + token + ";path=/");
    }
}
