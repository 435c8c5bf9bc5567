package com.syronix.pay;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.pay.api.IPayService2;

/**
 * Empty init: this implementation needs no setup from the Context.
 */
public class IPayService2Impl implements IPayService2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }
}
