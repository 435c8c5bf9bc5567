/*
 * Logs how long the cross-process connection took once it succeeds, choosing the live-process or
 * main-process report by YKPocess.isLiveProcess(). The live report subtracts start times held by
 * MtdGetInitLiveProcessTime and LiveProcessService from the current clock. The main report
 * subtracts the time MainProcessService recorded in its onCreate. Each result is cast to int
 * milliseconds and written to the error log.
 */
package com.dradenor.communication.core.connect.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.client.LiveProcessService;
import com.dradenor.communication.core.server.MainProcessService;
import com.dradenor.communication.core.transact.impl.MtdGetInitLiveProcessTime;

public class ProcessPerformance {

    private static final String TAG = "YKProcess_live_perfor";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void processDoTime() {
        // If the patch proxy reports that it handled the call, the body is skipped; every method
        // in this file starts this way.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (YKPocess.isLiveProcess()) {
            liveProcessDoTime();
        } else {
            mainProcessDoTime();
        }
    }

    public static void liveProcessDoTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long initStartTime = MtdGetInitLiveProcessTime.getData();
        // For example, init starting at 1000, init success at 1400, connect start at 1500 and now
        // at 1800 log init cos 400, con cos 300 and total con cos 800.
        int connectCos = (int) (System.currentTimeMillis() - LiveProcessService.startConnectTime);
        int totalConTime = (int) (System.currentTimeMillis() - initStartTime);
        int totalInitCos = (int) (LiveProcessService.processInitSuccessTime - initStartTime);
        YKPocess.L.e(TAG, "=============== service connect success! init live process cos " +
                totalInitCos +
                " con cos " + connectCos +
                " total con cos " + totalConTime + " ================");
    }

    public static void mainProcessDoTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start time is the one MainProcessService.onCreate stored.
        int connectCos = (int) (System.currentTimeMillis() - MainProcessService.getStartConnectTime());
        YKPocess.L.e(TAG, "=============== client connect success! con cos " +
                connectCos + " ================");
    }

}
