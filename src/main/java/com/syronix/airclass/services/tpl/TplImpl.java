/*
 * Implements ITplService with an init that ignores its Context and does nothing.
 */
package com.syronix.airclass.services.tpl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.services.in.ITplService;

public class TplImpl implements ITplService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }
}
