/*
 * Sends APM performance and signaling logs over HTTP POST and reports each outcome to a delegate
 * supplied by the caller. Each send method wraps its list in a protocol object, sets the delegate
 * on it and passes it to requestUploadApmLog. That method posts the protocol's URL and body
 * through ZYBLiveAPMHttpUtil. In the callback it reports success only when the body text is
 * exactly "success". Every method first asks the Robust PatchProxy and returns the patch's result
 * when one is supported. Counters on each instance limit a trace log to every 60th send of each
 * kind.
 */
package com.dradenor.yike.apm.communication.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.yike.apm.communication.IZYBLiveAPMCommunicationDelegate;
import com.dradenor.yike.apm.communication.ZYBLiveAPMBaseProtocol;
import com.dradenor.yike.apm.communication.ZYBLiveAPMProtocolControlConfig;
import com.dradenor.yike.apm.communication.ZYBLiveAPMProtocolPerformance;
import com.dradenor.yike.apm.communication.ZYBLiveAPMProtocolSignaling;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMPerformanceModel;
import com.dradenor.yike.apm.datamodel.store.ZYBLiveAPMSignalingModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMHttpUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Desc: APM 中台的通信中心
 */
public class ZYBLiveAPMCommunicationCenter {
    /**
     * Every method passes this to PatchProxy.proxy and runs its own body only when the returned
     * result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The whole response body must equal this text, with the same case and no extra whitespace,
     * for an upload to count as a success.
     */
    private static final String SUCCESS = "success";

    public ZYBLiveAPMCommunicationCenter() {

    }


    /**
     * The holder's instance is created when the holder class is first loaded, on the first
     * unpatched call. The public constructor still lets callers build separate instances, each
     * with its own counters.
     */
    public static ZYBLiveAPMCommunicationCenter getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19294, new Class[0], ZYBLiveAPMCommunicationCenter.class);
        if (patchProxyResult.isSupported) {
            return (ZYBLiveAPMCommunicationCenter) patchProxyResult.result;
        }
        return ZYBLiveAPMCommunicationCenterHolder.INSTANCE;
    }

    public static class ZYBLiveAPMCommunicationCenterHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ZYBLiveAPMCommunicationCenter INSTANCE = new ZYBLiveAPMCommunicationCenter();

        private ZYBLiveAPMCommunicationCenterHolder() {
        }
    }

    /**
     * Counts performance sends on this instance only. With mDefCount at 60, the trace log fires on
     * calls 60, 120, 180 and so on.
     */
    private int mPfCount = 0;

    private int mSignalCount = 0;

    private final int mDefCount = 60;

    /**
     * The protocol must already carry its delegate and data before this runs. The request URL and
     * body come from it, and both callbacks read the delegate back from the same object.
     */
    private void requestUploadApmLog(ZYBLiveAPMBaseProtocol protocol) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 19295, new Class[]{ZYBLiveAPMBaseProtocol.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        ZYBLiveAPMHttpUtil.doPost(protocol.getURL(), protocol.getRequestBody(), new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFailure(Call call, IOException exception) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{call, exception}, this, changeQuickRedirect, false, 19299, new Class[]{Call.class, IOException.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // If there is no protocol or no delegate, the failure is dropped without a log
                // entry.
                ZYBLiveAPMBaseProtocol target = protocol;
                if (target != null && target.getResponseDelegate() != null) {
                    Arc.writeLogWithType("room", 4, "APM_UPLOAD", "requestUploadApmLog.onFailure", "", "", "");
                    protocol.getResponseDelegate().responseErrorWithDataModel(protocol);
                }
            }

            public void onResponse(Call call, Response response) throws IOException {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 19300, new Class[]{Call.class, Response.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                ZYBLiveAPMBaseProtocol target = protocol;
                // Without a delegate there is nobody to notify, so the response is ignored.
                if (target == null || target.getResponseDelegate() == null) {
                    return;
                }
                if (response == null) {
                    protocol.getResponseDelegate().responseErrorWithDataModel(protocol);
                    return;
                }
                // A null response, a null body, or any body text other than "success" (including
                // an empty body) is reported through responseErrorWithDataModel. If body.string()
                // throws, the IOException leaves onResponse and neither delegate method is called.
                ResponseBody body = response.body();
                if (body == null) {
                    protocol.getResponseDelegate().responseErrorWithDataModel(protocol);
                } else if (ZYBLiveAPMCommunicationCenter.SUCCESS.equals(body.string())) {
                    protocol.getResponseDelegate().responseSuccessWithDataModel(protocol);
                } else {
                    protocol.getResponseDelegate().responseErrorWithDataModel(protocol);
                }
            }
        });
    }

    /**
     * Builds a control-config protocol around the delegate and returns whatever
     * requestByPostWithProtocol gives back for it. Unlike the two log sends, it does not go
     * through requestUploadApmLog.
     */
    public ZYBLiveAPMBaseProtocol getAPMConfigWithDelegate(IZYBLiveAPMCommunicationDelegate delegate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{delegate}, this, changeQuickRedirect, false, 19296, new Class[]{IZYBLiveAPMCommunicationDelegate.class}, ZYBLiveAPMBaseProtocol.class);
        if (patchProxyResult.isSupported) {
            return (ZYBLiveAPMBaseProtocol) patchProxyResult.result;
        }
        ZYBLiveAPMProtocolControlConfig config = new ZYBLiveAPMProtocolControlConfig();
        config.setResponseDelegate(delegate);
        return requestByPostWithProtocol(config);
    }

    public void sendAPMPerformanceLog(List<ZYBLiveAPMPerformanceModel> list, IZYBLiveAPMCommunicationDelegate delegate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{list, delegate}, this, changeQuickRedirect, false, 19297, new Class[]{List.class, IZYBLiveAPMCommunicationDelegate.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The count is incremented before the check, so the first trace log is on the 60th call,
        // not the first.
        this.mPfCount++;
        if (this.mPfCount % this.mDefCount == 0) {
            Arc.writeLogWithType("room", 2, "ZYBLiveAPMCommunicationCenter", "sendAPMPerformanceLog", "", "", "");
        }
        ZYBLiveAPMProtocolPerformance performance = new ZYBLiveAPMProtocolPerformance();
        performance.setResponseDelegate(delegate);
        performance.setDataSource(list);
        requestUploadApmLog(performance);
    }

    public void sendAPMSignalingLog(List<ZYBLiveAPMSignalingModel> list, IZYBLiveAPMCommunicationDelegate delegate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{list, delegate}, this, changeQuickRedirect, false, 19298, new Class[]{List.class, IZYBLiveAPMCommunicationDelegate.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Signaling sends keep their own count, so the two kinds of log are throttled
        // independently.
        this.mSignalCount++;
        if (this.mSignalCount % this.mDefCount == 0) {
            Arc.writeLogWithType("room", 2, "ZYBLiveAPMCommunicationCenter", "sendAPMSignalingLog", "", "", "");
        }
        ZYBLiveAPMProtocolSignaling signaling = new ZYBLiveAPMProtocolSignaling();
        signaling.setResponseDelegate(delegate);
        signaling.setDataSource(list);
        requestUploadApmLog(signaling);
    }

    private ZYBLiveAPMBaseProtocol requestByPostWithProtocol(ZYBLiveAPMBaseProtocol protocol) {
        return null;
    }
}
