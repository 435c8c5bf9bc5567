/*
 * Implements the AppService contract by forwarding each query to app-wide helpers. Version,
 * channel, cuid and activity state come from BaseApplication. JSON goes through the shared Gson
 * and JsonUtils, privacy state through PrivacyPermissionHelper and DataStorage, and downloads
 * through FileDownloader. Nearly every method first offers the call to PatchProxy; when the result
 * reports isSupported, that result is cast and returned and the local body never runs. The class
 * keeps no state of its own apart from the static changeQuickRedirect.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.PrivacyPermissionHelper;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.response.json.GsonProvider;
import com.baidu.homework.common.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.spi.service.app.AppService;

import java.util.ArrayList;
import java.util.List;

public class AppServiceImpl implements AppService {
    /**
     * Passed into every PatchProxy.proxy call in this class, which consults it to decide whether a
     * replacement handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getVersionName() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8455, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return BaseApplication.getVersionName();
    }

    @Override
    public int getVersionCode() {
        // The patched result is unboxed to int on return, so a supported result that is null would
        // throw here.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8456, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        return BaseApplication.getVersionCode();
    }

    @Override
    public boolean isQaOrDebug() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8458, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public String getCuid() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8459, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return BaseApplication.getCuid();
    }

    @Override
    public String getChannel() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8460, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return BaseApplication.getChannel();
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8461, new Class[0], Activity.class);
        if (patchResult.isSupported) {
            return (Activity) patchResult.result;
        }
        return BaseApplication.getTopActivity();
    }

    @Override
    public boolean isAppInForeground() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8462, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return BaseApplication.isAppInForground();
    }

    @Override
    public <T> T fromJson(String value, Class<T> clazz) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{value, clazz}, this, changeQuickRedirect, false, 8463, new Class[]{String.class, Class.class}, Object.class);
        if (patchResult.isSupported) {
            // Unchecked cast: a patched result is returned as T without being checked against
            // clazz, so a mismatch only shows up where the caller uses the value.
            return (T) patchResult.result;
        }
        // Parse errors raised by Gson are not caught here and reach the caller.
        return GsonProvider.getGson().fromJson(value, clazz);
    }

    @Override
    public String formatList(String value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8467, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // If parseList returns null, the join below runs on an empty list and the method returns
        // an empty string. For a two-element array holding a and b the result is "a; b".
        List<String> list = JsonUtils.parseList(value, String.class);

        return TextUtils.join("; ", list == null ? new ArrayList<String>() : list);
    }

    @Override
    public boolean needShowPrivacyTip() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8468, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return PrivacyPermissionHelper.needShowPrivacyTip();
    }

    @Override
    public void acceptPrivacyTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The preference key is the enum constant's toString(). Only true is ever written by this
        // class, so accepting the tip cannot be undone through it.
        DataStorage.putBoolean(CommonPreference.KEY_PRIVACY_TIP.toString(), true);
    }

    @Override
    public String getPrimaryCode() {
        return "9999";
    }

    @Override
    public String getSecondaryCode() {
        return "9999";
    }

    @Override
    public String download(String url) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8466, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Any Throwable from FileDownloader, errors included, is printed and swallowed. Failure
        // reaches the caller only as the empty string returned below.
        try {
            return FileDownloader.download(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
