/*
 * Carries statistics events from the separate live process to the main process. sendPointToMain
 * runs in the sending process: it packs the event name and its parameters into a Bundle under
 * POINT_EVENT and POINT_PARAM and hands the Bundle to transferServer along with this class.
 * receiverFromClient runs in the main process: it reads the same keys back and records the event
 * through NlogStatistics. Both sides must use the same two keys.
 */
package com.baidu.homework.livecommon.event.process;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.process.annotation.ProcessAction;

import java.util.Arrays;

/**
 * 独立进程向主进程发送打点数据
 */
@ProcessAction
public class ProcessPointData extends BaseMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Bundle receiverFromClient(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6978, new Class[]{Bundle.class}, Bundle.class);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        /**
         * 主进程接收数据
         */
        if (bundle == null) {
            return new Bundle();
        }

        // An absent event key yields the empty default, so the branch below logs an error instead
        // of recording anything; params may be null.
        String event = bundle.getString("POINT_EVENT", "");
        String[] params = bundle.getStringArray("POINT_PARAM");
        Arc.writeLogWithType("hall", 2, "ProcessPointData","主进程调用：event: " + event + " " + Arrays.toString(params), "receiverFromClient", "", "");
        if(!TextUtils.isEmpty(event)){
            NlogStatistics.onEventWithParams(event, params);
        }else{
            Arc.writeLogWithType("hall", 2, "ProcessPointData","主进程调用：异常：：打点数据为空", "receiverFromClient", "", "");
        }

        // The incoming bundle is returned unchanged as the reply.
        return bundle;
    }


    /**
     * params may be empty: a call with no extra arguments passes a zero-length array.
     */
    public static Bundle sendPointToMain(final String event, final String... params){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, params}, null, changeQuickRedirect, true, 6979, new Class[]{String.class, String[].class}, Bundle.class);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        /**
         * 独立进程发送数据
         */
        Bundle bundle = new Bundle();
        bundle.putString("POINT_EVENT", event);
        bundle.putStringArray("POINT_PARAM", params);
        if(LiveCommonManager.isDebuggable()){
            Arc.writeLogWithType("hall", 2, "ProcessPointData","独立进程调用：data " + YKPocess.isLiveProcess() + " " + event + " " + Arrays.toString(params), "sendPointToMain", "", "");
        }

        // The Bundle that transferServer produces is returned to the caller as is.
        return transferServer(ProcessPointData.class, bundle);
    }
}
