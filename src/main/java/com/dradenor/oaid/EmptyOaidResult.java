/*
 * OaidResult meaning no support and no limit, with an empty string for each of the three ids. Its
 * package-private constructor keeps creation inside this package.
 */
package com.dradenor.oaid;

import com.meituan.robust.ChangeQuickRedirect;

public class EmptyOaidResult implements OaidResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    EmptyOaidResult() {
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getAAID() {
        return "";
    }

    @Override
    public String getVAID() {
        return "";
    }

    @Override
    public String getOAID() {
        return "";
    }
}
