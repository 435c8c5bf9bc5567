/*
 * Reads the certificate on the injected executor, off the caller's thread, and sets the init flag
 * once the certificate is non-empty and a Context exists.
 */
package com.dradenor.oaid.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dradenor.oaid.OaidInitializer;
import com.syronix.executor.DelegatingTaskExecutor;

/**
 * OAID 初始化: 在串行队列上以证书初始化一次; 本应用未集成 MSA SDK, 初始化只记录证书已就绪
 */
public class OaidInitializerImpl implements OaidInitializer {

    private static volatile boolean sMsaInit;
    private final DelegatingTaskExecutor mTaskExecutor;

    public OaidInitializerImpl(DelegatingTaskExecutor taskExecutor) {
        mTaskExecutor = taskExecutor;
    }

    @Override
    public void init(final Application app, boolean isNewInstall) {
        mTaskExecutor.execute(() -> initImpl(app, CertificateSpUtil.readOaidCert(app)));
    }

    /**
     * The method is synchronized and checks the flag first, so the flag is set at most once. An
     * empty certificate leaves it false, and a later call may still set it.
     */
    static synchronized void initImpl(Context context, String cert) {
        if (!sMsaInit && context != null && !TextUtils.isEmpty(cert)) {
            sMsaInit = true;
        }
    }

    public static boolean isMSAInit() {
        return sMsaInit;
    }
}
