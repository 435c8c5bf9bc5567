/*
 * Supplies app identity and environment values to AppContext by overriding AppContext.AppInfo: app
 * id, version, release or QA state, cuid, channel, top activity, device ids and network
 * configuration. Each method except getAppId first calls Robust's PatchProxy.proxy with its
 * arguments, this object, the static changeQuickRedirect, a per-method integer and the expected
 * return type. If the result reports isSupported, the patched value is cast and returned.
 * Otherwise the value comes from BaseApplication, DidManager, ADidHelper or Config.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.device.DidManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.adid.ADidHelper;

public class AppInfoProvider extends AppContext.AppInfo {
    /**
     * Robust hot-fix hook shared by all instances; every guarded method hands it to
     * PatchProxy.proxy, so a patch installed here can replace their results.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getAppId() {
        // Not routed through PatchProxy, so a patch cannot change it; CommonParams sends the same
        // literal as its appId parameter.
        return "projectC";
    }

    @Override
    public String getVersionName() {
        // The empty Object and Class arrays describe a method with no parameters; String.class
        // tells the proxy which type result.result must hold for the cast below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1267, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getVersionName();
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            // Integer.TYPE marks a primitive int return, so the patched value arrives boxed and is
            // unboxed here.
            return ((Integer) result.result).intValue();
        }
        return BaseApplication.getVersionCode();
    }

    @Override
    public boolean isReleased() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1269, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return BaseApplication.isReleased();
    }

    @Override
    public boolean isQaOrDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1270, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public String getCuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1271, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getCuid();
    }

    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1272, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getChannel();
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1273, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return BaseApplication.getTopActivity();
    }

    @Override
    public String getDid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1274, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the BaseApplication getters above, the device id comes from the DidManager
        // singleton.
        return DidManager.getInstance().getDid();
    }

    @Override
    public String getAdid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1275, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // ADidHelper is handed the Application object as its Context.
        return ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }

    @Override
    public AppConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1276, new Class[0], AppConfig.class);
        if (result.isSupported) {
            return (AppConfig) result.result;
        }
        return Config.getNetworkConfig();
    }
}
