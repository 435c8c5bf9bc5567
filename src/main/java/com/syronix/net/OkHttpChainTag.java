/*
 * Three request tags with no data or behaviour of their own.
 */
package com.syronix.net;

import com.meituan.robust.ChangeQuickRedirect;

public enum OkHttpChainTag {

    DEFAULT,
    WEB_CACHE_RESOURCE,
    NO_PARAMS;

    public static ChangeQuickRedirect changeQuickRedirect;

}
