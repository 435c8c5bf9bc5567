/*
 * Implements PlaceholderProvider and declares nothing beyond the static redirect field, so it adds
 * no behaviour of its own.
 */
package com.syronix.airclass.serviceimpl.placeholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.spi.service.placeholder.PlaceholderProvider;

public class PlaceholderService implements PlaceholderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
