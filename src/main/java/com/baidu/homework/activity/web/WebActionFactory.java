/*
 * Turns a bridge action name into a WebAction: it looks up the class name in WebActionContainer
 * and makes an instance by reflection. Every call makes a new instance, so no two calls share one.
 * It also marks the instance when its class takes activity results, so the host forwards those
 * results to it.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.WebActionContainer;

/**
 * Creates the WebAction that the action tables register under a name; a name that no table holds
 * gets the DefaultAction, which answers callResult false.
 */
public class WebActionFactory {

    public static boolean hasAction(String name) {
        return WebActionContainer.findAction(name) != null;
    }

    public static WebAction create(String name) {
        String className = WebActionContainer.findAction(name);
        if (className != null) {
            try {
                Class<?> type = Class.forName(className);
                // newInstance needs an accessible no-argument constructor. A class without one, or
                // a class that is not a WebAction, ends in the catch and yields the DefaultAction.
                WebAction action = (WebAction) type.newInstance();
                try {
                    // Only a method declared in the class itself counts; the empty one in
                    // WebAction is not found here.
                    type.getDeclaredMethod("onActivityResult", Activity.class, HybridWebView.class,
                            Integer.TYPE, Integer.TYPE, Intent.class);
                    action.isNeedOnActiviyResult = true;
                } catch (NoSuchMethodException e) {
                    // the action does not wait for a result
                }
                return action;
            } catch (ReflectiveOperationException | ClassCastException e) {
                e.printStackTrace();
            }
        }
        return new DefaultAction();
    }
}
