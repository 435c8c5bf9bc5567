/*
 * Looks up the IDeprecatedNlogService through ServiceFactory on every call, so a service
 * registered later is picked up; when none is found, the event is dropped with no error.
 */
package com.syronix.hybrid.util;

import com.dradenor.router.ServiceFactory;
import com.syronix.nlog.api.IDeprecatedNlogService;

/**
 * Sends the hybrid pages' statistics events through the app's older nlog service, when the app
 * registers one.
 */
public class NlogUtils {

    public static final NlogUtils INSTANCE = new NlogUtils();

    private NlogUtils() {
    }

    public void statDeprecated(String id, int index, String... args) {
        IDeprecatedNlogService service = ServiceFactory.getService(IDeprecatedNlogService.class);
        if (service != null) {
            service.logEvent(id, index, args);
        }
    }
}
