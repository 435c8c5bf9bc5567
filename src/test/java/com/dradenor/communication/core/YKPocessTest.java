/*
 * Tests the two-process live setup. The first test gets IMvpLiveProcess from ServiceManager and
 * asks it to start the live process. It waits for LiveProcessService to be started, then connects
 * a LiveServiceConnection to a LiveServiceStub. Finally it checks that MtdGetInitLiveProcessTime
 * reports the start time YKPocess stored. The second test creates LiveProcessService with
 * MainProcessService bound to a stub, and checks that the MonitorLiveActivity count and activity
 * name are reset when it connects.
 */
package com.dradenor.communication.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.homework.base.AppContext;
import com.dradenor.communication.core.client.LiveProcessService;
import com.dradenor.communication.core.connect.LiveServiceConnection;
import com.dradenor.communication.core.connect.LiveServiceStub;
import com.dradenor.communication.core.server.MainProcessService;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;
import com.dradenor.communication.core.transact.impl.MtdGetInitLiveProcessTime;
import com.dradenor.privacy.ContextHolder;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.mvp.IMvpLiveProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YKPocessTest {

    @Test
    public void theLiveProcessServiceStartsTheLiveServiceAndTheMainProcessCallsIntoIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.installAppContext(app);
        new AppContext(app, null);
        // looked up as callers look services up (the router's provider table)
        IMvpLiveProcess process = ServiceManager.getInstance().getService(IMvpLiveProcess.class);
        // In the test runtime the service reports that this is not the live process.
        assertFalse(process.isLiveProcess());

        process.startLiveProcess();
        Intent started = null;
        // The service start is not immediate. Each of up to 100 rounds advances Robolectric's
        // clock by 10 ms and sleeps 10 ms of real time, until a started service is recorded.
        for (int i = 0; i < 100 && started == null; i++) {
            SystemClock.sleep(10);
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(LiveProcessService.class.getName(), started.getComponent().getClassName());

        // The connection is driven by hand with a stub binder, as the system would after a
        // successful bind; binder death is ignored here.
        new LiveServiceConnection() {
            @Override
            public void absBinderDied() {
            }
        }.onServiceConnected(new ComponentName(app, LiveProcessService.class), new LiveServiceStub());
        // After connecting, MtdGetInitLiveProcessTime returns the start time held in
        // YKPocess.startInitTime.
        assertEquals(YKPocess.startInitTime, MtdGetInitLiveProcessTime.getData());
    }

    @Test
    public void theLiveProcessSendsItsScreensToTheMainProcessWhenItConnects() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.installAppContext(app);
        new AppContext(app, null);
        // the main process's service as the live process binds it
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainProcessService.class), new LiveServiceStub());
        // Stale values are planted first, so the reset that the connection triggers can be seen.
        MonitorLiveActivity.foregroundCount = 3;
        MonitorLiveActivity.actName = "LiveRoomActivity";

        // Only create is run; the bind and the report that follow are posted, and draining the
        // main looper delivers them.
        Robolectric.buildService(LiveProcessService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // the new live process has no screen yet, and the main process hears so
        assertEquals(0, MonitorLiveActivity.foregroundCount);
        assertEquals("", MonitorLiveActivity.actName);
    }
}
