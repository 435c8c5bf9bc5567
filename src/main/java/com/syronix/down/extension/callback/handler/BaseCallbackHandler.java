/*
 * Keeps a Callback, set through setCallback, in a protected field; onStart and onStop are empty
 * hooks here.
 */
package com.syronix.down.extension.callback.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.down.extension.callback.Callback;

public class BaseCallbackHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
