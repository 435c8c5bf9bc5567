/*
 * Supplies device identifiers through IdProvider, reading each from its own source. The OAID comes
 * from a stored preference, the DID from the DidManager singleton, and the ADID from ADidHelper
 * using the application context. Each getter first lets a Robust patch return a value instead.
 */
package com.baidu.homework.debug.debug;

import com.baidu.device.DidManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.debug.IdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.adid.ADidHelper;

public class DebugInfoProvider implements IdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String getOaid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5175, new Class[]{}, String.class);
        // Returns whatever was last stored under KEY_MSA_OAID; nothing here fetches or refreshes
        // that value.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils.getString(CommonPreference.KEY_MSA_OAID);
    }

    @Override
    public String getDid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5176, new Class[]{}, String.class);
        return proxy.isSupported ? (String) proxy.result : DidManager.getInstance().getDid();
    }

    @Override
    public String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5177, new Class[]{}, String.class);
        return proxy.isSupported ? (String) proxy.result : ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }
}
