/*
 * Single call through which any BaseEvent subclass is handed to remote logging.
 */
package com.syronix.rlog.api;

import com.dradenor.router.IServiceProvider;
import com.syronix.rlog.logger.BaseEvent;

/**
 * Remote log service, found through ServiceFactory.
 */
public interface IRLogService extends IServiceProvider {
    void logEvent(BaseEvent event);
}
