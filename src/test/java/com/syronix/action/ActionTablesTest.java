/*
 * Checks the two hybrid action tables, each of which maps an action name to a class name. Unknown
 * or null names give null. An entry in one table, such as core_getUrl, is not found in the other.
 */
package com.syronix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ActionTablesTest {

    @Test
    public void legacyCoreTableNamesTheCoreActions() {
        assertEquals("com.syronix.action.core.CoreGetUrlAction", HybridCoreActionManager.getActionClassName("core_getUrl"));
        assertNull(HybridCoreActionManager.getActionClassName("core_dial"));
        // A null name must give null rather than throw.
        assertNull(HybridCoreActionManager.getActionClassName(null));
    }

    @Test
    public void busTableIsTheModulesFeActionTables() {
        assertEquals("com.baidu.homework.activity.web.actions.LocationWebAction",
                HybridCorebusActionManager.getActionClassName("getLocation"));
        assertNull(HybridCorebusActionManager.getActionClassName("core_getUrl"));
    }
}
