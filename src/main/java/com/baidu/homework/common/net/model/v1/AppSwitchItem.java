/*
 * Holds one switch entry, a long match value defaulting to -1 and a String payload, and formats
 * both in toString, which a patch can replace through PatchProxy id 2663.
 */
package com.baidu.homework.common.net.model.v1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class AppSwitchItem implements Serializable {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    // 匹配值
    public long match = -1;
    // 下发信息
    public String val = "";

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With the defaults this yields AppSwitchItem{match=-1, val=''}. A null val prints as null
        // inside the quotes, since string concatenation renders null as "null".
        return "AppSwitchItem{" +
                "match=" + match +
                ", val='" + val + '\'' +
                '}';
    }
}
