/*
 * Checks how ListViewLayout switches between loading, empty and list states as refresh is called.
 * A new layout shows loading. refresh(true, false) shows the empty view and hides the list, and
 * refresh(false, false) shows the list again. A tap on the empty view brings back loading and
 * calls the update listener with isLoadMore false.
 */
package com.baidu.homework.common.ui.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewLayoutTest {

    @Test
    public void refreshShowsTheStateAndATapOnTheErrorReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewLayout layout = new ListViewLayout(activity);
        final StringBuilder updates = new StringBuilder();
        // Appends each isLoadMore value in order, so the final "false" means exactly one update,
        // and not a load-more.
        layout.setOnUpdateListener(isLoadMore -> updates.append(isLoadMore));
        View loading = layout.findViewById(R.id.foot_info_list_view_loading_id);
        View empty = layout.findViewById(R.id.foot_info_list_view_empty_id);
        assertEquals(View.VISIBLE, loading.getVisibility());

        layout.refresh(true, false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, layout.getListView().getVisibility());

        layout.refresh(false, false);
        assertEquals(View.VISIBLE, layout.getListView().getVisibility());

        empty.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("false", updates.toString());
    }
}
