/*
 * Request for the configuration action, identified only by its action ID; its URL and body stay
 * the base defaults.
 */
package com.dradenor.yike.apm.communication;

import com.meituan.robust.ChangeQuickRedirect;

public class ZYBLiveAPMProtocolControlConfig extends ZYBLiveAPMBaseProtocol {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getActID() {
        return ActID.CONFIG;
    }
}
