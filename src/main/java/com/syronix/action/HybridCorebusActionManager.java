/*
 * Looks up business actions by page name, leaving the whole lookup to WebActionContainer; the
 * class keeps no state and cannot be instantiated.
 */
package com.syronix.action;

import com.dradenor.annotation.WebActionContainer;

/**
 * The table of the business actions that the modules register with FeAction: page name to class
 * name, as the generated action finders give it.
 */
public class HybridCorebusActionManager {

    private HybridCorebusActionManager() {
    }

    /**
     * @return the class name of the action, or null when no module registers it
     */
    public static String getActionClassName(String action) {
        // There is no null check here, unlike the legacy core table.
        return WebActionContainer.findAction(action);
    }
}
