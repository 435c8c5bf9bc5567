/*
 * Builds a JSON string from BatteryStateModule's level and charging flag for native code to read.
 * If building the JSON throws, the error is printed and null is returned.
 */
package com.cocos.game;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModuleRuntimeBatteryJNI {
    public native static void NativeInit();

    private static String _GetBatteryInfo() {
        JSONObject jsonObject = new JSONObject();

        String result = null;
        try {
            jsonObject.put("level", BatteryStateModule.batteryLevel);
            jsonObject.put("isCharging", BatteryStateModule.isCharging);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
