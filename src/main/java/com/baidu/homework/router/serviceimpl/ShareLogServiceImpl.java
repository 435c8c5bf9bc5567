/*
 * Keeps no state: each call asks ServiceFactory or the rlog dispatcher again, so init has nothing
 * to do.
 */
package com.baidu.homework.router.serviceimpl;

import android.content.Context;

import com.baidu.homework.router.service.ShareLogService;
import com.dradenor.router.ServiceFactory;
import com.syronix.rlog.logger.EventDispatcher;
import com.syronix.rlog.logger.IRLogInit;

/**
 * The repair screen's "share log": enabled while the rlog is set up and switched on; flush sends
 * the rlog events that still wait for a batch to the log server now.
 */
public class ShareLogServiceImpl implements ShareLogService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEnabled() {
        IRLogInit rLogInit = ServiceFactory.getService(IRLogInit.class);
        // When no rlog initializer is registered, sharing counts as disabled.
        return rLogInit != null && rLogInit.isEnabled();
    }

    @Override
    public void flush() {
        // The dispatcher's trim-memory handler serves as the trigger that sends the queued events.
        EventDispatcher.handleTrimMemory();
    }
}
