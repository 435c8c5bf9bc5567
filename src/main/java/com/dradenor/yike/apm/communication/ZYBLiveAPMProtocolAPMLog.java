/*
 * Request for the remote log action; it keeps the empty URL and body from the base class, and
 * prepareRequestBody also returns an empty string.
 */
package com.dradenor.yike.apm.communication;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 远端日志请求
 */
public class ZYBLiveAPMProtocolAPMLog extends ZYBLiveAPMBaseProtocol {

    public static ChangeQuickRedirect changeQuickRedirect;


    public String prepareRequestBody() {
        return "";
    }

    @Override
    public int getActID() {
        return ActID.TOCLOUD;
    }
}
