/*
 * Answers every OAID request with a new RealOaidResult delivered through the UI executor; the
 * context argument is not read.
 */
package com.dradenor.oaid.impl;

import android.content.Context;

import com.dradenor.oaid.OaidCallack;
import com.syronix.executor.DelegatingTaskExecutor;

/**
 * 向系统的 OAID 服务 (MSA SDK) 取标识; 本应用未集成 MSA SDK, 结果为不支持, 在 UI 队列上回调
 */
public class OaidProviderImpl {

    private final DelegatingTaskExecutor mUiTaskExecutor;

    public OaidProviderImpl(DelegatingTaskExecutor uiTaskExecutor) {
        mUiTaskExecutor = uiTaskExecutor;
    }

    public void request(Context context, final OaidCallack callack) {
        // callack must be non-null, since it is invoked without a check.
        mUiTaskExecutor.execute(() -> callack.onComplete(new RealOaidResult()));
    }
}
