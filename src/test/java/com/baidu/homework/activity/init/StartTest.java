/*
 * Drives the app's first start end to end in its own sandbox. Each test resets the stored privacy
 * choice and launches the launcher activity from the package's launch intent. It then acts on the
 * privacy dialog or checks what the first activity started. Accepting must start home on the
 * shared Flutter engine, and declining twice must start nothing. A stored acceptance must skip the
 * dialog, and each link in the tip must open its own page.
 */
package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.PrivacyPermissionHelper;
import com.baidu.homework.base.ZybApplication;
import com.baidu.homework.common.CommonPreference;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.zyb_flutter_route.FlutterRouteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric keys its sandboxes by what they instrument, so instrumenting this package gives the
 * start a sandbox of its own: what the whole start sets up in static state (listeners, caches,
 * initialised SDKs) stays out of the other tests, as the app's own process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.homework.activity.init")
public class StartTest {

    /**
     * The key-value store outlives a test (it opens once per process), so each test starts as a
     * fresh install: the privacy tip not accepted.
     */
    @Before
    public void forgetThePrivacyChoice() {
        DataStorage.putBoolean(CommonPreference.KEY_PRIVACY_TIP.toString(), false);
    }

    /** Starts the launcher activity as the system does: by the package's launch intent. */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void agreeingToThePrivacyTipStartsTheAppAndOpensHome() throws Exception {
        // Robolectric created the manifest's Application class, so the start below runs through
        // ZybApplication's own set-up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZybApplication);
        Activity first = launch();
        assertTrue(first instanceof InitActivity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // While the dialog waits, the first activity has started nothing, so the app does not move
        // past its first screen before consent.
        assertNull(shadowOf(first).getNextStartedActivity());

        privacy.findViewById(R.id.tv_agree).performClick();

        assertFalse(privacy.isShowing());
        assertFalse(PrivacyPermissionHelper.needShowPrivacyTip());
        // HAS_INIT is static state set during initialisation. Its value depends on this test class
        // having a sandbox of its own, which the class-level Config provides.
        assertTrue(BaseApplication.HAS_INIT);
        // The shadow pops started intents, so each one can be read only once. The home intent is
        // then built into a real activity to check that it comes to the foreground.
        Intent home = shadowOf(first).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        Activity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        assertTrue(index.getWindow().getDecorView().isShown());
        // getTopActivity must follow the lifecycle, so the newly resumed home becomes the top
        // activity rather than InitActivity.
        assertSame(index, BaseApplication.getTopActivity());
        // home is a Flutter page on the engine that the start-up set up
        assertNotNull(FlutterRouteManager.getInstance().getEngine());
        assertSame(FlutterRouteManager.getInstance().getEngine(),
                ((IndexActivity) index).getFlutterEngine());
    }

    @Test
    public void decliningTwiceLeavesWithoutHome() throws Exception {
        Activity first = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();

        // The first refusal shows the reminder; the second one quits.
        privacy.findViewById(R.id.tv_no_agree).performClick();
        // The first refusal leaves the same dialog object showing, so the second click goes to the
        // same decline view.
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_no_agree).performClick();

        assertFalse(privacy.isShowing());
        // Declining leaves the choice unaccepted, so needShowPrivacyTip is still true for the next
        // launch.
        assertTrue(PrivacyPermissionHelper.needShowPrivacyTip());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void aUserWhoAgreedBeforeGoesStraightHome() throws Exception {
        // Writes the same key that the Before method cleared, so this launch sees a user who
        // accepted earlier.
        DataStorage.putBoolean(CommonPreference.KEY_PRIVACY_TIP.toString(), true);
        Activity first = launch();

        // With acceptance stored, no dialog is created at all in this sandbox, so the result is
        // null rather than a hidden dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent home = shadowOf(first).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
    }

    /** The tip's links open their own pages: the user privacy policy its page, the children's its own. */
    @Test
    public void thePrivacyTipsLinksOpenTheirPolicies() throws Exception {
        Activity first = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_content);
        // The cast assumes the dialog set styled text carrying ClickableSpan objects over each
        // link phrase.
        Spanned text = (Spanned) content.getText();

        assertEquals("https://pages.example/p/1002?actId=1002&groupId=0&enforceWK=1",
                clickLink(first, content, text, "《示例应用用户隐私政策》"));
        assertEquals("https://pages.example/p/1003?actId=1003&groupId=0&enforceWK=1",
                clickLink(first, content, text, "《儿童用户隐私政策》"));
    }

    private static String clickLink(Activity activity, TextView view, Spanned text, String link) {
        // The phrase must occur in the text, otherwise indexOf gives -1 and the span lookup covers
        // the wrong range. The first clickable span over the phrase is clicked, with the text view
        // passed as the widget.
        int at = text.toString().indexOf(link);
        text.getSpans(at, at + link.length(), ClickableSpan.class)[0].onClick(view);
        // The click starts a page through the launching activity; its data string is the policy's
        // address, which differs per link.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }
}
