/*
 * Tests the static lookup tables in WebActionContainer. findAction maps a front-end action name to
 * the class name that implements it, across several modules. findPlugin maps a plugin action name
 * to its plugin class. Matching is exact and case-sensitive, and an unknown or null name returns
 * null.
 */
package com.dradenor.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WebActionContainerTest {

    @Test
    public void findsActionsOfEveryModuleTable() {
        assertEquals("com.baidu.homework.activity.web.actions.LocationWebAction",
                WebActionContainer.findAction("getLocation"));
        assertEquals("com.baidu.homework.activity.web.actions.LiveAudioStartAction",
                WebActionContainer.findAction("startAudio"));
        assertEquals("com.syronix.plugin.action.PageLoadingCompleteAction",
                WebActionContainer.findAction("pageLoadingComplete"));
        assertEquals("com.dradenor.highschool.aisdk.actions.CheckPermissionAction",
                WebActionContainer.findAction("AI_checkPermission"));
    }

    @Test
    public void namesAreExactAndUnknownOnesAreNull() {
        assertEquals("com.sybeto.lemoncoffee.action.GetUserInfoAction", WebActionContainer.findAction("getuserinfo"));
        // Only the lowercase spelling is registered, so the camel-case name finds nothing.
        assertNull(WebActionContainer.findAction("getUserInfo"));
        assertNull(WebActionContainer.findAction(null));
    }

    @Test
    public void pluginActionsMapToTheirPlugin() {
        assertEquals("com.syronix.hybrid.plugin.impl.CorePlugin", WebActionContainer.findPlugin("core_login"));
        // The key includes the core_ prefix; the bare action name is not in the plugin table.
        assertNull(WebActionContainer.findPlugin("login"));
    }
}
