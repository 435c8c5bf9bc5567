/*
 * Implements IProcessActionFindService by delegating findProcessAction to
 * ActionLoader.createAction with the same action string. init does nothing.
 */
package com.baidu.homework.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.action.ActionLoader;
import com.syronix.airclass.services.in.mvp.IProcessActionFindService;

public class ProcessActionFindServiceImpl implements IProcessActionFindService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object findProcessAction(String action)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 8682, new Class[]{String.class}, Object.class);
        // A patch result takes precedence; otherwise whatever ActionLoader.createAction returns
        // for the action is passed back unchanged.
        return result.isSupported ? (Object) result.result : ActionLoader.createAction(action);
    }

    @Override
    public void init(Context context) {
    }
}
