/*
 * Checks that ServiceProxyHandler.createProxy returns a working proxy for services with no
 * implementation. Boolean methods answer false, and void calls return without throwing.
 */
package com.syronix.airclass.services;

import static org.junit.Assert.assertFalse;

import com.syronix.airclass.services.in.ICustomService;
import com.syronix.airclass.services.in.mvp.IMvpLiveProcess;
import com.syronix.airclass.services.proxy.ServiceProxyHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyHandlerTest {

    @Test
    public void aMissingServiceAnswersEmptyValues() {
        IMvpLiveProcess process = ServiceProxyHandler.createProxy(IMvpLiveProcess.class);
        assertFalse(process.isLiveProcess());
        process.startLiveProcess();
        ICustomService custom = ServiceProxyHandler.createProxy(ICustomService.class);
        // A null argument is accepted and still gives false.
        assertFalse(custom.canHandle(null));
    }
}
