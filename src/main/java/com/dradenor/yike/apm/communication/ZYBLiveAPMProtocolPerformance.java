/*
 * Builds the upload request for batched performance records. The URL comes from the config manager
 * when that gives a non-empty value, and otherwise from the built-in default. The body turns each
 * record in the data source into JSON, one record per line. The list must be set through
 * setDataSource before getRequestBody is called.
 */
package com.dradenor.yike.apm.communication;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.ZYBLiveAPMConstants;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMPerformanceModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMGsonUtil;

import java.util.List;

public class ZYBLiveAPMProtocolPerformance extends ZYBLiveAPMBaseProtocol {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ZYBLiveAPMPerformanceModel> mDataSource;

    @Override
    public String getURL() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19290, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        ZYBLiveAPMConfigManager zybApmConfigManager = ZYBLiveAPMConfigManager.getInstance();
        if (zybApmConfigManager != null) {
            String performanceURL = zybApmConfigManager.getPerformanceURL();
            if (!TextUtils.isEmpty(performanceURL)) {
                return performanceURL;
            }
        }
        // 参数获取为空,兜底
        return ZYBLiveAPMConstants.APM_PERFORMANCE_URL;
    }

    @Override
    public String getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19291, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Records whose JSON comes back null or empty are skipped, and every kept line, including
        // the last, ends with a newline. Example: three records where the second serialises to
        // empty give json1, newline, json3, newline.
        for (ZYBLiveAPMPerformanceModel model : mDataSource) {
            String json = ZYBLiveAPMGsonUtil.toJSONString(model);
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            stringBuilder.append(json).append("\n");
        }
        return stringBuilder.toString();
    }


    /**
     * Stores the given list itself, not a copy, so later changes to it show up in the next body.
     */
    public void setDataSource(List<ZYBLiveAPMPerformanceModel> dataSource) {
        mDataSource = dataSource;
    }

    public List<ZYBLiveAPMPerformanceModel> getDataSource() {
        return mDataSource;
    }

    @Override
    public int getActID() {
        return ActID.TOCLOUD_PERFORMANCE;
    }
}
