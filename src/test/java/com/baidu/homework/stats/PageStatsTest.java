package com.baidu.homework.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.homework.UserCenterItem;
import com.baidu.homework.UserListAdapter;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.view.UserView;
import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStatsTest {
    private final UserView view = new UserView() {
        public void setRaccoon(Usercataloginfo.Raccoon r) { }
        public void setUserHomepageUrl(String url) { }
        public void setNewModalImage(String url) { }
        public void setItems(ArrayList<UserCenterItem> list) { }
        public void refreshUserInfo() { }
    };

    private List<Integer> icons(List<UserCenterItem> list) {
        List<Integer> icons = new ArrayList<>();
        for (UserCenterItem item : list) {
            icons.add(item.iconRes);
        }
        return icons;
    }

    @Test
    public void entriesFollowTheServersSwitchesAndGuestsSeeOnlyTheFixedOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageStats stats = new PageStats(view);
        List<Integer> guest = icons(stats.buildItems(activity, null));
        assertFalse(guest.contains(R.drawable.user_coupon_icon));
        assertFalse(guest.contains(R.drawable.user_exercise_icon));
        assertFalse(guest.contains(R.drawable.user_raccoon_entrance_icon));
        assertTrue(guest.contains(R.drawable.user_setting_icon));
        assertTrue(guest.contains(R.drawable.user_item_ic_shopping_mall));

        LiveUserInfo user = new LiveUserInfo();
        user.isCouponShow = 1;
        user.exerciseNote.isShow = 1;
        user.supervision.isShow = 1;
        user.supervision.supervisionName = "成长守护";
        ArrayList<UserCenterItem> list = stats.buildItems(activity, user);
        List<Integer> icons = icons(list);
        assertTrue(icons.contains(R.drawable.user_coupon_icon));
        assertTrue(icons.contains(R.drawable.user_exercise_icon));
        assertFalse(icons.contains(R.drawable.user_zbpet_icon));
        assertEquals("成长守护", list.get(icons.indexOf(R.drawable.user_parent_control)).name);

        // the gaps between groups are no entries: the list does not let them be tapped
        UserListAdapter adapter = new UserListAdapter(activity);
        adapter.setData(list);
        int gap = icons.indexOf(0);
        assertEquals(UserCenterItem.TYPE_DIVIDER, adapter.getItemViewType(gap));
        assertFalse(adapter.isEnabled(gap));
    }
}
