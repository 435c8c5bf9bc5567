/*
 * Implements IPayService with an empty init, so calling it with any Context does nothing.
 */
package com.syronix.pay;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.pay.api.IPayService;

public class IPayServiceImpl implements IPayService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }
}
