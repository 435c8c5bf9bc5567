/*
 * Reads the cached string for a configuration key from RoomCache under "mercury_key_" plus the
 * key, logging the value read, or the error, through Arc.
 */
package com.baidu.homework.livecommon.mercury;

import com.baidu.homework.livecommon.baseroom.cache.RoomCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;

public class MercuryUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getConfig(MercuryKeyType keyType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyType}, (Object) null, changeQuickRedirect, true, 7304, new Class[]{MercuryKeyType.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // On any exception the method returns this initial value instead of throwing; a null
        // keyType also fails inside the try and ends up here. Success is logged with type 2,
        // failure with type 4.
        String value = "";
        try {
            value = RoomCache.get("mercury_key_" + keyType.key, String.class);
            Arc.writeLogWithType("hall", 2, "MercuryUtil", " getConfig keyType = " + keyType + ", value = " + value, "", "", "");
            return value;
        } catch (Exception e) {
            Arc.writeLogWithType("hall", 4, "MercuryUtil", " getConfig error = " + e.getMessage(), "", "", "");
            return value;
        }
    }
}
