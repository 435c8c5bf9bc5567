/*
 * Implements RouterTag and declares only the patch redirect field.
 */
package com.syronix.airclass.serviceimpl.actions;

import com.baidu.homework.router.service.spi.RouterTag;
import com.meituan.robust.ChangeQuickRedirect;

public class PlaceholderAction implements RouterTag {
    public static ChangeQuickRedirect changeQuickRedirect;
}
