/*
 * Declares an intercept method that maps a Chain to a Response2 and may throw IOException.
 */
package com.cocos.runtime;

import java.io.IOException;

public interface Interceptor {
    interface Chain{}
    Response2 intercept(Chain chain) throws IOException;
}
