/*
 * Tests PageStats, which fills a UserView with the user-center entries. requestCatalog fetches the
 * catalog from a local test server and pushes the Raccoon and the item list into the view.
 * buildItems builds the same list directly from a LiveUserInfo, or from null for a guest. The
 * recording UserView stores what PageStats pushes in the raccoon and items fields, which the tests
 * then read. UserListAdapter is given the same list to check how rows render and which can be
 * tapped. setUp must run first, because the contexts and the server host it sets are what the
 * request uses.
 */
package com.baidu.homework.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.UserCenterItem;
import com.baidu.homework.UserListAdapter;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.view.UserView;
import com.syronix.airclass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStatsTest {
    private ApiStandInServer server;
    private Activity activity;
    private Usercataloginfo.Raccoon raccoon;
    private ArrayList<UserCenterItem> items;

    /**
     * Only setRaccoon and setItems record anything; the other callbacks are ignored, so the tests
     * cannot see the homepage URL, the modal image or refresh calls.
     */
    private final UserView view = new UserView() {
        public void setRaccoon(Usercataloginfo.Raccoon r) { raccoon = r; }
        public void setUserHomepageUrl(String url) { }
        public void setNewModalImage(String url) { }
        public void setItems(ArrayList<UserCenterItem> list) { items = list; }
        public void refreshUserInfo() { }
    };

    @Before
    public void setUp() throws Exception {
        // Both app contexts are initialised before any page or request is built; the second one
        // gets a supplier that always returns 0L.
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        com.syronix.common.datastorage.AppContext.init(RuntimeEnvironment.getApplication(), () -> 0L);
        // Port 0 lets the system pick a free port, and Config.setHost then points the app's
        // requests at that server.
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reduces entries to their icon resources, which the tests use as keys to find rows; a group
     * gap's icon reads as 0 further down.
     */
    private List<Integer> icons(List<UserCenterItem> list) {
        List<Integer> icons = new ArrayList<>();
        for (UserCenterItem item : list) {
            icons.add(item.iconRes);
        }
        return icons;
    }

    @Test
    public void catalogFromTheServerAddsTheRaccoonEntryToTheUserCenterList() throws Exception {
        server.setRaccoon(true, "https://raccoon.example/start", "每天十分钟");
        new PageStats(view).requestCatalog(activity);
        // The catalog answer arrives asynchronously. Each round drains the main looper and sleeps
        // 10 ms, for up to 500 rounds (about five seconds), until setItems has been called.
        for (int i = 0; i < 500 && items == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(items);
        // The first request the server saw must be the catalog path, so nothing else was fetched
        // before it.
        assertEquals("/course/user/cataloginfo", server.getReceived().get(0));
        assertEquals("https://raccoon.example/start", raccoon.jumpUrl);

        // the page hands the entries to its adapter; the raccoon row shows its name and tip
        UserListAdapter adapter = new UserListAdapter(activity);
        adapter.setData(items);
        // The raccoon row is found by its icon; if the entry were missing, indexOf would give -1
        // and the adapter calls below would fail.
        int row = icons(items).indexOf(R.drawable.user_raccoon_entrance_icon);
        assertEquals(UserCenterItem.TYPE_ITEM, adapter.getItemViewType(row));
        View rowView = adapter.getView(row, null, new FrameLayout(activity));
        assertEquals("英语启蒙", ((TextView) rowView.findViewById(R.id.user_center_item_name)).getText().toString());
        // The tip shown is the third value handed to the server, so the server's text reaches the
        // row unchanged.
        assertEquals("每天十分钟", ((TextView) rowView.findViewById(R.id.user_center_item_desc)).getText().toString());
    }

    @Test
    public void entriesFollowTheServersSwitchesAndGuestsSeeOnlyTheFixedOnes() {
        PageStats stats = new PageStats(view);
        // A null user is the guest case: entries behind server switches are left out, while fixed
        // ones such as settings and the shopping mall remain.
        List<Integer> guest = icons(stats.buildItems(activity, null));
        assertFalse(guest.contains(R.drawable.user_coupon_icon));
        assertFalse(guest.contains(R.drawable.user_exercise_icon));
        assertFalse(guest.contains(R.drawable.user_raccoon_entrance_icon));
        assertTrue(guest.contains(R.drawable.user_setting_icon));
        assertTrue(guest.contains(R.drawable.user_item_ic_shopping_mall));

        LiveUserInfo user = new LiveUserInfo();
        // Each switch is set to 1 to turn its entry on; the pet entry's switch is not touched and
        // the entry must stay out.
        user.isCouponShow = 1;
        user.exerciseNote.isShow = 1;
        user.supervision.isShow = 1;
        user.supervision.supervisionName = "成长守护";
        ArrayList<UserCenterItem> list = stats.buildItems(activity, user);
        List<Integer> icons = icons(list);
        assertTrue(icons.contains(R.drawable.user_coupon_icon));
        assertTrue(icons.contains(R.drawable.user_exercise_icon));
        assertFalse(icons.contains(R.drawable.user_zbpet_icon));
        // The parent-control row takes its name from supervisionName instead of a fixed label.
        assertEquals("成长守护", list.get(icons.indexOf(R.drawable.user_parent_control)).name);

        // the gaps between groups are no entries: the list does not let them be tapped
        UserListAdapter adapter = new UserListAdapter(activity);
        adapter.setData(list);
        // Group gaps are list items whose icon is 0; indexOf picks the first one.
        int gap = icons.indexOf(0);
        assertEquals(UserCenterItem.TYPE_DIVIDER, adapter.getItemViewType(gap));
        assertFalse(adapter.isEnabled(gap));
    }
}
