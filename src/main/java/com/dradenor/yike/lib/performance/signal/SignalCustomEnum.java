/*
 * Pairs each custom signal stage's type name with a digit-string code and an optional description.
 * getPlatformName looks up the code for a type name by scanning every constant.
 */
package com.dradenor.yike.lib.performance.signal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum SignalCustomEnum {
    SIGNALCUSTOM("SIGNALCUSTOM", "2", "消息触达端"),
    RTC2NA("rtc2na", "5", "消息触达端-流媒体消息"),
    NAFORWARD("naforward", "6", "消息准备由课件容器向fe|cocos容器透传"),
    LCS2NA("lcs2na", "7", "消息触达端-长链接消息"),
    LOCAL_FILE2NA("localFile2na", "11", "消息触达端-本地信令文件消息"),
    NA2NAW("na2naw", "8", "消息触达端业务容器，准备消费"),
    NAW2NA("naw2na", "9", "信息被端业务容器消费完毕"),
    NA2FLIP_PAGE("na2flip_page", "10"),
    SIGNALERROR("signalerror", "100");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cusType;
    public String cusValue;
    public String desc;

    /**
     * Leaves desc null, as for NA2FLIP_PAGE and SIGNALERROR.
     */
    private SignalCustomEnum(String cusType, String cusValue) {
        this(cusType, cusValue, null);
    }

    private SignalCustomEnum(String cusType, String cusValue, String desc) {
        this.cusType = cusType;
        this.cusValue = cusValue;
        this.desc = desc;
    }

    public static String getPlatformName(String cusType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cusType}, null, changeQuickRedirect, true, 20293, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The match on cusType is exact and case-sensitive: "lcs2na" yields "7" and "LCS2NA"
        // yields "". A null argument never equals a type name, so it also yields "" rather than
        // throwing.
        for (SignalCustomEnum signalCustomEnum : values()) {
            if (signalCustomEnum.cusType().equals(cusType)) {
                return signalCustomEnum.cusValue();
            }
        }
        return "";
    }

    public String cusType() {
        return this.cusType;
    }

    public String cusValue() {
        return this.cusValue;
    }
}
