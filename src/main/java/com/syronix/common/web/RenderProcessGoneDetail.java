/*
 * Engine-neutral details of a lost renderer process; subclasses report whether it crashed and its
 * priority at exit.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class RenderProcessGoneDetail {
    public static ChangeQuickRedirect changeQuickRedirect;


    public abstract boolean didCrash();


    public abstract int rendererPriorityAtExit();
}
