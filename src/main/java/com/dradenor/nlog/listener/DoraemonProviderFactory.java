/*
 * Holds one process-wide IDoraemonProvider in a static field. The getter returns null until the
 * setter is called, and each later set replaces the previous provider.
 */
package com.dradenor.nlog.listener;

import com.meituan.robust.ChangeQuickRedirect;

public class DoraemonProviderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static IDoraemonProvider iDoraemonProvider;

    public static IDoraemonProvider getDoraemonProvider() {
        return iDoraemonProvider;
    }

    public static void setDoraemonProvider(IDoraemonProvider provider) {
        iDoraemonProvider = provider;
    }
}
