/*
 * Wraps the real OAID lookup so it runs at most once and its result is cached. Each request hops
 * to the UI executor, where the request state is read and changed. The first request starts
 * initialization and lookup on the background executor. Later requests wait as observers until the
 * result arrives, and after that they get the cached value directly.
 */
package com.dradenor.oaid.impl;

import android.content.Context;

import com.syronix.executor.DelegatingTaskExecutor;
import com.dradenor.base.ObserverList;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidProvider;
import com.dradenor.oaid.OaidResult;

public class OaidProviderProxy implements OaidProvider, OaidCallack {
    private static final int STATE_INIT = 0;
    private static final int STATE_REQUEST = 1;
    private static final int STATE_COMPLETE = 2;
    private final DelegatingTaskExecutor mUiTaskExecutor;
    private final DelegatingTaskExecutor mTaskExecutor;
    private final ObserverList<OaidCallack> mObserverList = new ObserverList<>();
    private int mRequestState = STATE_INIT;
    private OaidResult mOaidResult;

    public OaidProviderProxy(DelegatingTaskExecutor uiTaskExecutor, DelegatingTaskExecutor taskExecutor) {
        mUiTaskExecutor = uiTaskExecutor;
        mTaskExecutor = taskExecutor;
    }

    @Override
    public void init(Context context) {
        // noop 不需要初始化
    }

    @Override
    public void request(Context context, OaidCallack callack) {
        mUiTaskExecutor.execute(() -> requestOnUI(context, callack));
    }

    private void requestOnUI(Context context, OaidCallack callack) {
        // Once complete, the caller is answered at once with the cached result and is never
        // queued.
        if (mRequestState == STATE_COMPLETE) {
            callack.onComplete(mOaidResult);
            return;
        }
        // 多个相同结果的通知
        mObserverList.addObserver(callack);
        // Only the first request leaves STATE_INIT. Requests arriving during STATE_REQUEST just
        // wait in the list, so the lookup starts once.
        if (mRequestState == STATE_INIT) {
            mRequestState = STATE_REQUEST;
            doRequestImpl(context);
        }
    }

    private void doRequestImpl(Context context) {
        mTaskExecutor.execute(() -> {
            // Initialization with the stored certificate runs before the lookup, and the proxy
            // itself receives the lookup result.
            OaidInitializerImpl.initImpl(context, CertificateSpUtil.readOaidCert(context));
            new OaidProviderImpl(mUiTaskExecutor).request(context, OaidProviderProxy.this);
        });
    }

    @Override
    public void onComplete(OaidResult result) {
        mOaidResult = result;
        mRequestState = STATE_COMPLETE;
        for (OaidCallack callack : mObserverList) {
            callack.onComplete(mOaidResult);
        }
        // Clearing the list means each waiting caller is notified once. Later requests take the
        // complete branch instead.
        mObserverList.clear();
    }
}
