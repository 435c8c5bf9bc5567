/*
 * Implements INlogService as a thin pass-through to the Statistics.INSTANCE singleton. Each method
 * hands its arguments unchanged to an overload of onNlogStatEvent or onNlogEvent. Its init does
 * nothing, so callers may log without calling it first.
 */
package com.syronix.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.nlog.api.INlogService;
import com.dradenor.nlog.core.Constants;
import com.dradenor.nlog.statistics.Statistics;

public class NlogServiceImpl implements INlogService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void onNlogStatEvent(String id, String... args) {
        // When PatchProxy.proxy reports the call as supported, the method returns without
        // forwarding; each method here opens with the same check.
        if (PatchProxy.proxy(new Object[]{id, args}, this, changeQuickRedirect, false, 13437, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(id, args);
    }

    @Override
    public void onNlogStatEventWithPriority(String id, int priorityInc, String... extActions) {
        if (PatchProxy.proxy(new Object[]{id, new Integer(priorityInc), extActions}, this, changeQuickRedirect, false, 13438, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The priority variant reuses the onNlogStatEvent name, and the extra int argument selects
        // the other overload.
        Statistics.INSTANCE.onNlogStatEvent(id, priorityInc, extActions);
    }

    @Override
    public void onNlogEvent(String eventId, Constants.ActionType type) {
        if (PatchProxy.proxy(new Object[]{eventId, type}, this, changeQuickRedirect, false, 13451, new Class[]{String.class, Constants.ActionType.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogEvent(eventId, type);
    }

    @Override
    public void onNlogEventWithArgs(String id, Constants.ActionType type, String... args) {
        if (PatchProxy.proxy(new Object[]{id, type, args}, this, changeQuickRedirect, false, 13455, new Class[]{String.class, Constants.ActionType.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as onNlogEvent plus the varargs, sent to the overload taking trailing String
        // arguments.
        Statistics.INSTANCE.onNlogEvent(id, type, args);
    }
}
