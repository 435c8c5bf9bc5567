/*
 * Opens PrivacyPermissionSettingFragment through SingleFragmentContainerActivity.start from a
 * plain activity, then builds the container from the intent that call issued. The app context, the
 * module init services and the live module are set up first. The list must hold five rows. Row 0
 * is the one that follows coarse location: its status reads the not-yet-granted label, and after
 * that permission is granted and the screen is paused and resumed, it reads the enabled label, so
 * the fragment refreshes permission state on resume. Clicking that status must start another
 * activity.
 */
package com.baidu.homework.privacypermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.AppInfoProvider;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.airclass.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.init.AppInitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The privacy settings, opened as the more-settings screen opens them, show each permission's state. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPermissionSettingFragmentTest {

    @Test
    public void eachPermissionShowsItsStateAgainOnReturnAndItsStatusOpensTheSettings() {
        // As BaseApplication does: the app's context for the screens, the modules, the live part.
        Application app = RuntimeEnvironment.getApplication();
        // The constructed object is dropped; only its constructor's work is needed here.
        new AppContext(app, new AppInfoProvider());
        ServiceLoader.load(AppInitService.class).init(app);
        LiveCommonManager.getInstance().init(app, app.getPackageName(), app.getPackageName(), false, false, true);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        SingleFragmentContainerActivity.start(settings, PrivacyPermissionSettingFragment.class, null);
        // Robolectric does not launch activities from startActivity, so the recorded intent is
        // taken and built into a real controller.
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        ActivityController<SingleFragmentContainerActivity> screen =
                Robolectric.buildActivity(SingleFragmentContainerActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // measure(0, 0) is an unspecified spec; measuring and laying out on a 1080 by 1920 frame
        // makes the RecyclerView bind its rows, without which findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0's status follows ACCESS_COARSE_LOCATION, as the grant below shows.
        TextView location = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("去设置", location.getText().toString());

        Shadows.shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pause then resume drives the fragment's resume path, where the status is read again.
        screen.pause().resume();
        // Laid out again so the rows are rebound with the new state.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Looked up again because rebinding may attach a different view holder, so the earlier
        // TextView reference is not reused.
        location = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("已开启", location.getText().toString());

        location.performClick();
        // Only checks that some activity was started, not which one.
        assertNotNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
    }
}
