package com.baidu.homework.activity.web;

import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.dradenor.annotation.WebActionContainer;

/**
 * Makes the WebAction that handles a page's action name, from the action tables that
 * WebActionContainer gathers. A name that no table holds gets the DefaultAction, which tells the
 * page that the call failed.
 */
public class WebActionFactory {

    public static WebAction create(String actionName) {
        String className = WebActionContainer.findAction(actionName);
        if (className != null) {
            try {
                return (WebAction) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // a table entry whose class is not in the app falls back to the default below
            }
        }
        return new DefaultAction();
    }

    public static boolean hasAction(String actionName) {
        return WebActionContainer.findAction(actionName) != null;
    }
}
