/*
 * Loads ReLoginService through ServiceLoader on every call rather than caching it, so the answer
 * follows whatever service is registered at that moment.
 */
package com.baidu.homework.util;

import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;

/** Whether a user is signed in, as the login service tells; without the service, no one is. */
public class LoginStatus {
    public static boolean isLogin() {
        ReLoginService service = ServiceLoader.load(ReLoginService.class);
        return service != null && service.isLogin();
    }
}
