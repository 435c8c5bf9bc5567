/*
 * Hands out the shared OAID provider and fresh initializers, all backed by one serial task
 * executor so initialization and lookups run in queue order. The certificate setter only persists
 * the value for later reads.
 */
package com.dradenor.oaid.impl;

import com.syronix.executor.SerialTaskExecutor;
import com.syronix.executor.ThreadPools;
import com.dradenor.oaid.OaidInitializer;
import com.dradenor.oaid.OaidProvider;

public class OaidProviderFactory {
    public static OaidInitializer getOaidInitializer() {
        return new OaidInitializerImpl(Holder.taskExecutor);
    }

    public static OaidProvider getOaidProvider() {
        return Holder.sProvider;
    }
    public static boolean isOAidInited() {
        return OaidInitializerImpl.isMSAInit();
    }

    public static void setMsaCert(String cert) {
        CertificateSpUtil.saveCertToSp(cert);
    }

    /**
     * Holder's fields are built the first time Holder is used, so the executor and proxy are
     * created lazily and then shared by every caller.
     */
    public static class Holder {
        private static final SerialTaskExecutor taskExecutor = ThreadPools.serialTaskExecutor();
        private static final OaidProviderProxy sProvider = new OaidProviderProxy(ThreadPools.uiTaskExecutor(), taskExecutor);

        private Holder() {
        }
    }
}
