/*
 * Checks that services and pages resolve through the route tables the way callers look them up.
 * Services are found both through ServiceManager by interface and through ARouter navigation by
 * class. Pages are reached from approuter URIs via RouterHelper.resolveUri,
 * LivePageJumpHelper.jumpPage and jumpPageRequestCode, from a Flutter alias, and from a bare
 * ARouter path. Each page check reads the next started activity from the source activity's shadow,
 * which removes it from the queue, so every navigation is followed by exactly one read.
 */
package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.router.service.ApprouterService;
import com.baidu.homework.router.serviceimpl.ApprouterServiceImpl;
import com.baidu.homework.service.JumpIndexHomePageServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.debug.debug.DebugNewActivity;
import com.baidu.homework.livecommon.activity.RepairToolsActivity;
import com.baidu.homework.routernative.LivePageJumpHelper;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.syronix.projectc.flutter.FlutterInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app's Application registers the route tables; services are found the way callers look. */
@RunWith(RobolectricTestRunner.class)
public class RouteRegistryTest {

    @Test
    public void servicesResolveByTheInterfaceTheirCallersName() {
        // instanceof pins the implementation class, not just a non-null lookup.
        assertTrue(ServiceManager.getInstance().getService(IJump2IndexHomeService.class)
                instanceof JumpIndexHomePageServiceImpl);
        // navigation with a class looks up the provider registered for that interface.
        assertTrue(ARouter.getInstance().navigation(ApprouterService.class) instanceof ApprouterServiceImpl);
    }

    @Test
    public void theHomePathThatTheRouterResolvesOpensTheHomePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the path of the resolved URI is used; the scheme and host are dropped before
        // ARouter builds the route.
        String path = RouterHelper.resolveUri(android.net.Uri.parse("approuter://www.app.example/index/home")).getPath();
        // Navigating with the activity as context makes the start show up on that activity's
        // shadow.
        ARouter.getInstance().build(path).navigation(from);
        assertTrue(Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName()
                .equals(IndexActivity.class.getName()));
    }

    @Test
    public void nativePathsReachTheirServiceOrPageAndTheRepairToolsPathItsPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The chooseClassTab route lands on the same IndexActivity as the home path above.
        LivePageJumpHelper.jumpPage(from, "approuter://www.app.example/live/native/chooseClassTab");
        assertEquals(IndexActivity.class.getName(),
                Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // ROUTE_ALIAS_MAP turns the native alias into the URI that jumpPage understands; a missing
        // key would pass null.
        LivePageJumpHelper.jumpPage(from, FlutterInitializer.ROUTE_ALIAS_MAP.get("native://go/moresetting"));
        assertEquals(UserMoreSettingActivity.class.getName(),
                Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // A bare ARouter path, with no approuter URI around it.
        ARouter.getInstance().build("/common/feedback/repairTools").navigation(from);
        assertEquals(RepairToolsActivity.class.getName(),
                Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Request code 1 makes this a start for result, so the intent is read from
        // getNextStartedActivityForResult instead.
        LivePageJumpHelper.jumpPageRequestCode(from, "approuter://www.app.example/live/debug", 1);
        assertEquals(DebugNewActivity.class.getName(),
                Shadows.shadowOf(from).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
