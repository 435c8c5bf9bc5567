/*
 * Reads an app switch from the room cache by its SwitchKeyType and logs every lookup at error
 * level under the "commonSwitch" tag. When the cache has no entry, a fresh AppSwitchItem is
 * returned instead, so the unpatched path never hands back null.
 */
package com.baidu.homework.livecommon.config;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.baseroom.cache.RoomCache;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

public class SwitchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TagLogger logger = new TagLogger("commonSwitch", true);

    public static AppSwitchItem getSwitchItem(SwitchKeyType key) {
        // While no Robust patch is installed for this method, isSupported is false and the method
        // runs its own body; when a patch is installed, the patch's result replaces the whole
        // lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 6863,
                new Class[]{SwitchKeyType.class}, AppSwitchItem.class);
        if (proxy.isSupported) {
            return (AppSwitchItem) proxy.result;
        }
        // The cache key is built from key.key, not the constant name: for healthSwitch it becomes
        // "switch_key_zhibo_android_healthy".
        AppSwitchItem res = RoomCache.get("switch_key_" + key.key, AppSwitchItem.class);
        if (null == res) {
            res = new AppSwitchItem();
        }
        logger.e("get", "key = " + key + ", res = " + res);
        return res;
    }
}
