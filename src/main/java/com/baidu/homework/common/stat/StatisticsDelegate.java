/*
 * Routes statistics events, fragment resume/pause calls and the enabled query to one replaceable
 * StatisticsListener, which NlogStatistics.init installs. Each method copies the listener into a
 * local before the null check, so a setListener call that lands between the check and the call
 * cannot cause a null dereference. With no listener set, calls are dropped and isEnabled reports
 * false.
 */
package com.baidu.homework.common.stat;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatisticsDelegate {
    private static StatisticsListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public static void setListener(StatisticsListener listener) {
        StatisticsDelegate.listener = listener;
    }

    public static void onEvent(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 3779, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsListener current = listener;
        if (current != null) {
            current.onEvent(eventId);
        }
    }

    public static void onEventWithParams(String eventId, String... params) {
        if (PatchProxy.proxy(new Object[]{eventId, params}, null, changeQuickRedirect, true, 3781, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsListener current = listener;
        if (current != null) {
            current.onEventWithParams(eventId, params);
        }
    }

    public static void onResume(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 3782, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsListener current = listener;
        if (current != null) {
            current.onResume(fragment);
        }
    }

    public static void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 3783, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsListener current = listener;
        if (current != null) {
            current.onPause(fragment);
        }
    }

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3784, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StatisticsListener current = listener;
        if (current != null) {
            return current.isEnabled();
        } else {
            return false;
        }
    }
}
