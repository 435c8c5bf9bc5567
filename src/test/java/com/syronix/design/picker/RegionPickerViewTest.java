/*
 * Robolectric tests drive RegionPickerView through a province/city/district tree built from the
 * private Region items. They tap list rows with real touch events and check the header texts and
 * the indexes that the builder's select listener reports. Each test builds its own activity,
 * builder and picker, so the tests share no state.
 */
package com.syronix.design.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;
import com.syronix.design.picker.builder.PickerBuilder;
import com.syronix.design.picker.view.RegionPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegionPickerViewTest {

    /**
     * Province 1 (北京) holds one city, and that city's district 1 is 西城, so the taps 1, 0, 1 should
     * be reported as "1/0/1".
     */
    @Test
    public void choosingProvinceCityAndDistrictReportsTheirIndexes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        PickerBuilder builder = new PickerBuilder(activity);
        // The listener appends every report, and the tests read only the last entry, so reports
        // made between taps don't affect the assertions.
        builder.selectListener = (p, c, d, v) -> chosen.add(p + "/" + c + "/" + d);
        RegionPickerView picker = new RegionPickerView(builder);
        // Districts carry null children while province 河北 has an empty city list, so the picker
        // gets both kinds of leaf.
        List<Region> districts = List.of(new Region("东城", null), new Region("西城", null));
        List<Region> cities = List.of(new Region("北京市", districts));
        picker.setData(List.of(new Region("河北", Collections.emptyList()), new Region("北京", cities)));
        picker.show();
        // Runs the tasks posted to the main looper so the dialog is showing before its lists are
        // queried.
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isShowing());

        click(picker, R.id.province_listview, 1);
        assertEquals("北京", ((TextView) picker.findViewById(R.id.province_tv)).getText().toString());
        click(picker, R.id.city_listview, 0);
        click(picker, R.id.district_listview, 1);
        assertEquals("西城", ((TextView) picker.findViewById(R.id.area_tv)).getText().toString());
        assertEquals("1/0/1", chosen.get(chosen.size() - 1));

        picker.dismiss();
        // Advances the main looper clock by one second so delayed work posted by dismiss runs
        // before isShowing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(picker.isShowing());
    }

    /**
     * After a full 1/1/1 choice, the test goes back to the province header and picks 河北, which has
     * no cities. The report must then be zeros, not the earlier city and district indexes of 1 and
     * 1.
     */
    @Test
    public void choosingAnotherProvinceReportsNoCityOrDistrictOfTheFormerOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        PickerBuilder builder = new PickerBuilder(activity);
        builder.selectListener = (p, c, d, v) -> chosen.add(p + "/" + c + "/" + d);
        RegionPickerView picker = new RegionPickerView(builder);
        List<Region> districts = List.of(new Region("东城", null), new Region("西城", null));
        List<Region> cities = List.of(new Region("北京市", districts), new Region("郊县", districts));
        picker.setData(List.of(new Region("河北", Collections.emptyList()), new Region("北京", cities)));
        picker.show();
        ShadowLooper.idleMainLooper();

        click(picker, R.id.province_listview, 1);
        click(picker, R.id.city_listview, 1);
        click(picker, R.id.district_listview, 1);
        assertEquals("1/1/1", chosen.get(chosen.size() - 1));

        picker.findViewById(R.id.province_tv).performClick();
        click(picker, R.id.province_listview, 0);
        // The cancel control is looked up by its "cancel" tag inside the title bar, and the last
        // report is checked after clicking it.
        picker.findViewById(R.id.title_bar).findViewWithTag("cancel").performClick();
        assertEquals("0/0/0", chosen.get(chosen.size() - 1));
    }

    /**
     * Taps a row the way a finger would, so the list's own touch handling runs instead of a
     * listener being called directly.
     */
    private static void click(RegionPickerView picker, int listId, int position) {
        RecyclerView list = (RecyclerView) picker.findViewById(listId);
        // Measuring and laying out the list in a box 1000 wide and up to 2000 high creates view
        // holders for the visible rows. Without this, findViewHolderForAdapterPosition returns
        // null and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        long now = android.os.SystemClock.uptimeMillis();
        // Offsetting by one pixel from the row's top-left corner keeps the touch point inside the
        // row's bounds.
        float x = item.getLeft() + 1, y = item.getTop() + 1;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 10 ms after the down, at the same point, completes the tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A minimal MenuItem tree node. Its children may be null (districts) or an empty list, and
     * every item reports id 0.
     */
    private static class Region implements MenuItem {
        private final String name;
        private final List<Region> children;
        private boolean selected;

        Region(String name, List<Region> children) {
            this.name = name;
            this.children = children;
        }

        @Override
        public String getItemText() {
            return name;
        }

        @Override
        public boolean getItemSelected() {
            return selected;
        }

        @Override
        public void setItemSelected(boolean isSelect) {
            selected = isSelect;
        }

        @Override
        public int getItemId() {
            return 0;
        }

        @Override
        public List<? extends MenuItem> getIItemData() {
            return children;
        }
    }
}
