/*
 * Builds the upload request for batched signaling records, with its own action ID, URL lookup and
 * record type. getURL prefers the config manager's signaling URL and falls back to the signaling
 * constant. getRequestBody writes one JSON line per record from the list given to setDataSource,
 * which must be set first.
 */
package com.dradenor.yike.apm.communication;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.ZYBLiveAPMConstants;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMSignalingModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMGsonUtil;

import java.util.List;

public class ZYBLiveAPMProtocolSignaling extends ZYBLiveAPMBaseProtocol {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ZYBLiveAPMSignalingModel> mDataSource;

    @Override
    public String getURL() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19292, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ZYBLiveAPMConfigManager zybApmConfigManager = ZYBLiveAPMConfigManager.getInstance();
        if (zybApmConfigManager != null) {
            String singalURL = zybApmConfigManager.getSingalURL();
            if (!TextUtils.isEmpty(singalURL)) {
                return singalURL;
            }
        }
        // Reached when the manager is null or returns a null or empty URL.
        return ZYBLiveAPMConstants.APM_SIGNALING_URL;
    }

    @Override
    public String getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19293, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Empty serialisations are dropped, so the body may hold fewer lines than the list has
        // entries; an empty list yields an empty string.
        for (ZYBLiveAPMSignalingModel model : mDataSource) {
            String json = ZYBLiveAPMGsonUtil.toJSONString(model);
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            stringBuilder.append(json).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setDataSource(List<ZYBLiveAPMSignalingModel> dataSource) {
        mDataSource = dataSource;
    }

    public List<ZYBLiveAPMSignalingModel> getDataSource() {
        return mDataSource;
    }

    @Override
    public int getActID() {
        return ActID.TOCLOUD_SIGNAL;
    }
}
