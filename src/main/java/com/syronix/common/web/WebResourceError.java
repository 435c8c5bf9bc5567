/*
 * Engine-neutral description of a failed resource load; subclasses supply the error text and
 * numeric code.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class WebResourceError {
    public static ChangeQuickRedirect changeQuickRedirect;


    public abstract CharSequence getDescription();


    public abstract int getErrorCode();
}
