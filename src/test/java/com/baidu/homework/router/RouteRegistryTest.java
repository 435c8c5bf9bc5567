package com.baidu.homework.router;

import static org.junit.Assert.assertTrue;

import com.baidu.homework.router.service.ApprouterService;
import com.baidu.homework.router.serviceimpl.ApprouterServiceImpl;
import com.baidu.homework.service.JumpIndexHomePageServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Application registers the route tables; services are found the way callers look. */
@RunWith(RobolectricTestRunner.class)
public class RouteRegistryTest {

    @Test
    public void servicesResolveByTheInterfaceTheirCallersName() {
        assertTrue(ServiceManager.getInstance().getService(IJump2IndexHomeService.class)
                instanceof JumpIndexHomePageServiceImpl);
        assertTrue(ARouter.getInstance().navigation(ApprouterService.class) instanceof ApprouterServiceImpl);
    }
}
