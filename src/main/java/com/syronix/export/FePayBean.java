/*
 * Serializable holder for one payment request: an integer channel, an integer source and a payInfo
 * string, each set and read through plain accessors with no checks.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FePayBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The ints default to 0 and payInfo stays null until their setters run.
     */
    private int payChannel;
    private String payInfo;
    private int paySource;

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }
}
