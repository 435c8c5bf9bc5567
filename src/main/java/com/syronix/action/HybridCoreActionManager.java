/*
 * Maps the fourteen legacy core action names a page may call to the fully qualified names of the
 * classes that implement them, so a caller can load the class by name. The static block fills the
 * table once, when the class is first used. Nothing changes it afterward, and it is read only
 * through getActionClassName. The private constructor keeps the class from being instantiated.
 */
package com.syronix.action;

import java.util.HashMap;
import java.util.Map;

/**
 * The table of the hybrid SDK's legacy core actions (action.core): page name to class name. Pages
 * whose web view turns the core action switch on get these in place of the core plugin.
 */
public class HybridCoreActionManager {

    /**
     * Package prefix joined to each simple class name, so a value reads e.g.
     * "com.syronix.action.core.CoreGetUrlAction".
     */
    private static final String CORE = "com.syronix.action.core.";
    /**
     * Keys are the exact names pages send, "core_" prefix included, and lookups are case
     * sensitive.
     */
    private static final Map<String, String> actions = new HashMap<>();

    static {
        actions.put("core_getUrl", CORE + "CoreGetUrlAction");
        actions.put("core_isLogin", CORE + "CoreIsLoginAction");
        actions.put("core_isAppInstalled", CORE + "CoreIsAppInstalledAction");
        actions.put("core_netStatus", CORE + "CoreNetStatusAction");
        actions.put("core_openBrowser", CORE + "CoreOpenBrowserAction");
        actions.put("core_openUrl", CORE + "CoreOpenUrlAction");
        actions.put("core_removeLoading", CORE + "CoreRemoveLoadingAction");
        // A key need not match its class name: "core_share" gives CoreShareWebAction, as
        // "core_exit" gives CoreExitWebAction.
        actions.put("core_share", CORE + "CoreShareWebAction");
        actions.put("core_showDialog", CORE + "CoreShowDialogAction");
        actions.put("core_windowConfig", CORE + "CoreWindowConfigAction");
        actions.put("core_exit", CORE + "CoreExitWebAction");
        actions.put("core_httpRequest", CORE + "CoreHttpRequestAction");
        actions.put("core_commonData", CORE + "CoreCommonDataAction");
        actions.put("core_openWindow", CORE + "CoreOpenWindowAction");
    }

    private HybridCoreActionManager() {
    }

    /**
     * @return the class name of the action, or null when it is no legacy core action
     */
    public static String getActionClassName(String action) {
        // A null name returns null before the map is touched, and an unknown name also returns
        // null. For example, "core_share" gives the CoreShareWebAction class name, while "share"
        // gives null.
        return action == null ? null : actions.get(action);
    }
}
