/*
 * Supplies common request parameters for an Activity: a WebActionHost activity hands back its own
 * extra params map, and every other case gets an empty map.
 */
package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.live.base.WebActionHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.in.common.ICommonLibService;

import java.util.HashMap;

public class CommonLibServiceImpl implements ICommonLibService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HashMap<String, Object> getCommonParams(Activity activity) {
        // When an installed patch takes over this method through changeQuickRedirect, its result
        // is returned and the rest of the method is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8607, new Class[]{Activity.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        if (activity instanceof WebActionHost) {
            HashMap<String, Object> extraParams = ((WebActionHost) activity).getExtraParams();
            if (extraParams != null) {
                return extraParams;
            }
        }
        // A null activity, a non-host activity or a null extra map all end here, so callers never
        // receive null.
        return new HashMap<>();
    }

    @Override
    public void init(Context context) {

    }
}
