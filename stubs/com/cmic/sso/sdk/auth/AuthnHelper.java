/*
 * Stand-in for China Mobile's one-click login SDK (a carrier sign-in service, not rebuilt): the
 * network type answers "no carrier" (operatortype 0), since no SIM is reached from here.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        JSONObject type = new JSONObject();
        try {
            type.put("operatortype", "0");
            type.put("networktype", "0");
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return type;
    }
}
