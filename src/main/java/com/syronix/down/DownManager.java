/*
 * Gives callers one shared DownManager, created once when getInstance first loads Holder, and
 * forwards pause and resume to the DownService it holds. Every method first passes the call to
 * PatchProxy; when the result reports isSupported, the patch has handled the call and the normal
 * body is skipped.
 */
package com.syronix.down;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DownManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DownService service;

    private DownManager() {
        service = new DownServiceImpl();
    }

    public static DownManager getInstance() {
        return Holder.instance;
    }

    public DownService getService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12718, new Class[0], DownService.class);
        if (proxy.isSupported) {
            return (DownService) proxy.result;
        }
        // The constructor already sets service, so this branch builds a new DownServiceImpl only
        // if the field is null when the call is made.
        if (service == null) {
            service = new DownServiceImpl();
        }
        return service;
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getService().pause();
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getService().resume();
    }

    public static class Holder {
        static DownManager instance = new DownManager();
    }
}
