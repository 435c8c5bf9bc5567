/*
 * Holds one sample of received traffic and the milliseconds it covers, and copies it into a
 * caller's JSON object.
 */
package com.dradenor.highschool.aisdk.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long totalRxBytes;
    public long timeInterval;

    public void parseRes (JSONObject jsonObject) throws JSONException {
        // If a patch installed in changeQuickRedirect handles the call, PatchProxy reports
        // isSupported and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 16247, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division gives whole kilobytes rounded down, so 5000 bytes is written as 4; put
        // replaces any value already under the key.
        jsonObject.put("totalRxBytes", totalRxBytes/1024);
        jsonObject.put("timeInterval", timeInterval);
    }
}
