package com.syronix.down.extension.callback.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.down.extension.callback.Callback2;

/**
 * Base handler whose onStart and onStop do nothing; subclasses override what they need.
 */
public class BaseCallbackHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Callback2 callback;


    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
