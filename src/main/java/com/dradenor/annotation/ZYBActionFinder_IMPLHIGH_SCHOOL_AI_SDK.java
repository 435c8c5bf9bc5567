/*
 * Maps the AI_-prefixed web action names to fully qualified action class names in the high school
 * AI SDK actions package. It serves the same IActionFinder lookup as the other finder but keeps
 * its own static map, so the two name sets stay separate. Each constructor call fills the map, and
 * findAction reads it after giving the patch proxy first say. Class names stay plain strings here;
 * nothing is loaded or checked to exist.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

final public class ZYBActionFinder_IMPLHIGH_SCHOOL_AI_SDK implements WebActionContainer.IActionFinder {
    /**
     * Shared by all instances of this class only, and refilled with identical pairs on every
     * construction.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Several names come in get/set or check/request pairs, such as AI_GetDeviceVolume and
     * AI_ChangeDeviceVolume, each pointing to its own action class.
     */
    public ZYBActionFinder_IMPLHIGH_SCHOOL_AI_SDK() {
                annoCaches.put("AI_checkWindowFlags", "com.dradenor.highschool.aisdk.actions.CheckWindowFlagsAction");
                annoCaches.put("AI_checkPermission", "com.dradenor.highschool.aisdk.actions.CheckPermissionAction");
                annoCaches.put("AI_ChangeDeviceVolume", "com.dradenor.highschool.aisdk.actions.SetAudioVolumeAction");
                annoCaches.put("AI_changeBrightnessMode", "com.dradenor.highschool.aisdk.actions.SetBrightnessModeAction");
                annoCaches.put("AI_NetworkType", "com.dradenor.highschool.aisdk.actions.NetworkTypeAction");
                annoCaches.put("AI_saveToAlbum", "com.dradenor.highschool.aisdk.actions.SaveToAlbumAction");
                annoCaches.put("AI_GetDeviceVolume", "com.dradenor.highschool.aisdk.actions.GetAudioVolumeAction");
                annoCaches.put("AI_ChangeScreenBrightness", "com.dradenor.highschool.aisdk.actions.SetScreenBrightnessAction");
                annoCaches.put("AI_GetScreenBrightness", "com.dradenor.highschool.aisdk.actions.GetScreenBrightnessAction");
                annoCaches.put("AI_requestPermission", "com.dradenor.highschool.aisdk.actions.RequestPermissionAction");
                annoCaches.put("AI_getHighSchoolAISdkVersionAction", "com.dradenor.highschool.aisdk.actions.GetHighSchoolAISdkVersionAction");
                annoCaches.put("AI_configWindowFlags", "com.dradenor.highschool.aisdk.actions.ConfigWindowFlagsAction");
                annoCaches.put("AI_gotoWriteSettings", "com.dradenor.highschool.aisdk.actions.OpenWriteSettingAction");
                annoCaches.put("AI_NetworkSpeed", "com.dradenor.highschool.aisdk.actions.NetworkSpeedAction");
                annoCaches.put("AI_checkWriteSettingsState", "com.dradenor.highschool.aisdk.actions.CheckWriteSettingAction");
                annoCaches.put("AI_getBrightnessMode", "com.dradenor.highschool.aisdk.actions.GetBrightnessModeAction");
                annoCaches.put("AI_gotoAppSettings", "com.dradenor.highschool.aisdk.actions.OpenAppSettingAction");
                
            }

    @Override
    public String findAction(String actionName) {
        // A supported proxy result replaces the map lookup entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { actionName }, this, changeQuickRedirect, false, 15467, new Class[] { String.class }, String.class);
        if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        // Unregistered or null names give null, so callers must handle a missing action.
        return annoCaches.get(actionName);
    }
}
