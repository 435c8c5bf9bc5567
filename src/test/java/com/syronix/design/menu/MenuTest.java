/*
 * Drives SingleMenu, ChoiceMenu and CommonMenu by showing each over an anchor and clicking rows in
 * its list. Single selection moves the selected mark to the clicked row and reports the menu id
 * and index. Choice toggles each clicked row, and the common menu closes on its OK button. The
 * shared callback records clicks as id@index and dismissals as "dismiss", in order.
 */
package com.syronix.design.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.design.R;
import com.syronix.design.menu.api.MenuCallback;
import com.syronix.design.menu.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit creates a new instance for each test method, so events.get(0) is always the first
     * event of the current test.
     */
    private final List<String> events = new ArrayList<>();
    private final MenuCallback callback = new MenuCallback() {
        @Override
        public void onMenuClick(View menuView, int menuId, int menuIndex) {
            events.add(menuId + "@" + menuIndex);
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }
    };

    @Test
    public void singleMenuSelectsOneItemAndItsLayerCloses() {
        List<MenuBean> items = items();
        items.get(0).setItemSelected(true);
        SingleMenu menu = new SingleMenu(activity).setItems(items).setCallBack(callback).setAnchorView(anchor());
        View view = menu.show();
        click(view, 2);
        // Row 2 has id 10 + 2 = 12, which gives "12@2".
        assertEquals("12@2", events.get(0));
        // Selecting row 2 clears the earlier selection on row 0.
        assertFalse(items.get(0).getItemSelected());
        assertTrue(items.get(2).getItemSelected());

        view.findViewById(R.id.uxc_menu_layer).performClick();
        assertEquals("dismiss", events.get(1));
        // A layer click reports the dismiss at once, but the menu keeps showing during its
        // collapse. A second of looper time lets it finish.
        assertTrue("closes after its collapse", menu.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(menu.isShowing());
    }

    @Test
    public void choiceMenuTogglesAndCommonMenuClosesOnOk() {
        List<MenuBean> items = items();
        View view = new ChoiceMenu(activity).setItems(items).setAnchorView(anchor()).show();
        click(view, 1);
        click(view, 2);
        // Row 1 is clicked twice and ends unselected, while row 2 is clicked once and stays
        // selected.
        click(view, 1);
        assertFalse(items.get(1).getItemSelected());
        assertTrue(items.get(2).getItemSelected());

        CommonMenu common = new CommonMenu(activity).setOkText("确定").setItems(items()).setCallBack(callback).setAnchorView(anchor());
        View ok = common.show().findViewById(R.id.uxc_menu_ok);
        ok.performClick();
        assertEquals("dismiss", events.get(0));
        assertFalse(common.isShowing());
    }

    private View anchor() {
        TextView anchor = new TextView(activity);
        // The anchor is set as the activity's content so it is attached to a window when a menu is
        // shown against it.
        activity.setContentView(anchor);
        return anchor;
    }

    private static List<MenuBean> items() {
        List<MenuBean> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four rows, item0 to item3, with ids 10 to 13, none selected.
            items.add(new MenuBean("item" + i, false, 10 + i));
        }
        return items;
    }

    private static void click(View menuView, int position) {
        RecyclerView list = menuView.findViewById(R.id.menu_list);
        // A RecyclerView only creates row holders after it is measured and laid out. It is given a
        // width of 1000 and a height of up to 2000 before the row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
