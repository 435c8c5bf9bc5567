/*
 * Immutable OAID result. The three-id constructor marks the device supported, and the no-argument
 * one marks it unsupported with empty ids.
 */
package com.dradenor.oaid.impl;

import com.dradenor.oaid.OaidResult;

public class RealOaidResult implements OaidResult {
    private final boolean mIsSupported;
    private final boolean mIsLimited;
    private final String aaid;
    private final String oaid;
    private final String vaid;

    private RealOaidResult(boolean isSupported, boolean isLimited, String aaid, String oaid, String vaid) {
        mIsSupported = isSupported;
        mIsLimited = isLimited;
        this.aaid = aaid;
        this.oaid = oaid;
        this.vaid = vaid;
    }

    RealOaidResult(String aaid, String oaid, String vaid) {
        // Limited is false here as well, and the private constructor has no other caller, so
        // isLimited always returns false.
        this(true, false, aaid, oaid, vaid);
    }

    /**
     * Used when no ids are available. Each getter then returns an empty string rather than null.
     */
    RealOaidResult() {
        this(false, false, "", "", "");
    }

    /**
     * OAID 不支持时返回值为空字符串
     */
    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public String getAAID() {
        return aaid;
    }

    @Override
    public String getVAID() {
        return vaid;
    }


    @Override
    public boolean isSupported() {
        return  mIsSupported;
    }

    @Override
    public boolean isLimited() {
        return mIsLimited;
    }
}
