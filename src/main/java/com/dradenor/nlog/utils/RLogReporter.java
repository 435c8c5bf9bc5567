/*
 * Sends rlog events through one lazily created RLogReporter. Its constructor looks up IRLogService
 * from ServiceFactory once. doRLogStat wraps the key and two extras in an AppStateEvent and logs
 * it. If the lookup threw or returned null, every call does nothing, and all errors go to
 * ExceptionReporter.
 */
package com.dradenor.nlog.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.api.IRLogService;
import com.syronix.rlog.logger.AppStateEvent;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.router.ServiceFactory;

/**
 * rlog 打点上报
 * 当前方案：通过ServiceFactory方式打点
 */
public class RLogReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held as Object and cast only at use. It stays null when the service lookup fails.
     */
    private Object mIRLogService = null;

    public static RLogReporter getInstance() {
        return SInstanceHolder.sInstance;
    }

    private RLogReporter() {
        try {
            mIRLogService = ServiceFactory.getService(IRLogService.class);
        }catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Holder idiom: the JVM builds sInstance once, on the first getInstance call, under
     * class-initialization locking.
     */
    public static final class SInstanceHolder {
        static final RLogReporter sInstance = new RLogReporter();

        private SInstanceHolder() {
        }
    }

    /***
     * @param logKey  目标rlog
     * @param ext1    附加参数
     * @param ext2    附加参数
     */
    public void doRLogStat(String logKey, String ext1, String ext2) {
        // A patched method takes over completely and the event is not sent here.
        if (PatchProxy.proxy(new Object[]{logKey, ext1, ext2}, this, changeQuickRedirect, false, 17156,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            if (mIRLogService != null) {
                AppStateEvent event = new AppStateEvent(logKey);
                event.setExt1(ext1);
                event.setExt2(ext2);
                ((IRLogService) mIRLogService).logEvent(event);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }

    }
}
