/*
 * Forwards each lookup unchanged to ServiceFactory and returns whatever it gives for the requested
 * interface.
 */
package com.baidu.homework.common.module;

import com.dradenor.router.ServiceFactory;

/** The service lookup under the name the one-tap login code uses; see {@link ServiceFactory}. */
public class ModuleFactory {
    public static <T> T getService(Class<T> service) {
        return ServiceFactory.getService(service);
    }
}
