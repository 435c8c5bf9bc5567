/*
 * A statistics service contract found through ServiceFactory; events carry string ids with
 * optional string arguments, a priority increment or an ActionType.
 */
package com.syronix.nlog.api;

import com.dradenor.nlog.core.Constants;
import com.dradenor.router.IServiceProvider;

/**
 * nlog statistics events, found through ServiceFactory.
 */
public interface INlogService extends IServiceProvider {
    void onNlogStatEvent(String id, String... args);

    void onNlogStatEventWithPriority(String id, int priorityInc, String... extActions);

    void onNlogEvent(String eventId, Constants.ActionType type);

    void onNlogEventWithArgs(String id, Constants.ActionType type, String... args);
}
