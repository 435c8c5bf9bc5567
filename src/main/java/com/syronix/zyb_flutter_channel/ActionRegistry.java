/*
 * Keeps a process-wide table from action names to class names and creates action instances from it
 * by reflection. ChannelDispatcher.setHost calls loadActions, which replaces the whole table with
 * the host's map when the host supplies one. dispatch later calls resolveAction with the method
 * name. An unknown name, an empty class name, or a class that can't be loaded, instantiated or
 * cast returns null, which lets the dispatcher fall back to the host.
 */
package com.syronix.zyb_flutter_channel;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import java.util.Map;

public class ActionRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    // action name -> name of the implementing class
    private static ArrayMap<String, String> classNames=new ArrayMap();

    static void loadActions(ChannelHost host) {
        if (PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 15357,
                new Class[]{ChannelHost.class}, void.class).isSupported) {
            return;
        }
        Map<String, String> actions = host.getActions();
        // A null map leaves the previous table untouched rather than clearing it.
        if (actions!=null){
            replaceActions(actions);
        }
    }

    static void replaceActions(Map<String, String> actions) {
        if (PatchProxy.proxy(new Object[]{actions}, null, changeQuickRedirect, true, 15358,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        // Clearing first means names missing from the new map stop resolving, instead of merging
        // with old entries.
        classNames.clear();
        classNames.putAll(actions);
    }

    static ActivityAwareAction resolveAction(String name){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 15359,
                new Class[]{String.class}, ActivityAwareAction.class);
        if (proxyResult.isSupported) {
            return (ActivityAwareAction) proxyResult.result;
        }
        String className = classNames.get(name);
        if (!TextUtils.isEmpty(className)){
            try {
                // A fresh instance is built on every lookup through the class's no-argument
                // constructor, and nothing is cached.
                return (ActivityAwareAction) Class.forName(className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
