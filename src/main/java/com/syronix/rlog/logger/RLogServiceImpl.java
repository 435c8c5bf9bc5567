/*
 * Implements IRLogService by passing each event straight to EventDispatcher.dispatch, and init
 * does nothing.
 */
package com.syronix.rlog.logger;

import android.content.Context;

import com.syronix.rlog.api.IRLogService;

public class RLogServiceImpl implements IRLogService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void logEvent(BaseEvent event) {
        EventDispatcher.dispatch(event);
    }
}
