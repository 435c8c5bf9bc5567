package com.baidu.homework.router;

import android.util.Log;

import com.baidu.homework.activity.update.UpdateChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.upgrade.UpgradeService;

public class UpdateServiceImpl implements UpgradeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean judgeAndDoUpdate(String name, String value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 8483, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        Log.w("CommonService", "judgeAndDoUpdate: ");
        return UpdateChecker.checkUpdate(name, value);
    }
}
