/*
 * Builds a tabbed page once, in createView: subclasses fill items, a title row and an indicator
 * row are built from them, a ViewPager adapter shows the child pages, and a page change moves the
 * indicator and publishes the selected item's type to StateManager. Titles and indicators exist
 * only when there are at least two items, and highlightIndicator relies on that to do nothing for
 * a single page. onDestroy destroys each item's owner and sets items to null, so createView cannot
 * run again after it.
 */
package com.work.debugplugin.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.work.debugplugin.R;
import com.work.debugplugin.util.StateManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Base for a page that hosts child pages in a ViewPager, with a row of clickable titles and an
 * indicator line under the selected one.
 */
public abstract class ViewPagerTabPage extends BasePage {

    /**
     * One indicator per title, in items order, so index i here matches page i of the ViewPager;
     * empty when there are fewer than two items.
     */
    private List<TextView> indicators;

    protected ViewPager viewPager;
    /**
     * Read by position everywhere: index i is both the ViewPager page and the i-th title. Set to
     * null by onDestroy.
     */
    protected List<PageItem> items = new LinkedList<>();
    
    private BaseVPAdapter adapter;

    private LinearLayout titleRoot;
    private LinearLayout selectLineRoot;
    /**
     * Shown and hidden together with the title and indicator rows.
     */
    private TextView actionLine;

    public ViewPagerTabPage(Activity activity) {
        super(activity);
        indicators = new LinkedList<>();
    }

    /**
     * Called once from createView before the titles and adapter are built; subclasses add their
     * child pages to the given list.
     */
    protected abstract void populateItems(List<PageItem> items);

    @Override
    public void createView() {
        // Inflated with no parent, so the host sets the layout params when it attaches rootView.
        rootView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.debug_plugin_page_message_web_item, null);
        viewPager = rootView.findViewById(R.id.debug_plugin_message_web_action_vp);

        titleRoot = rootView.findViewById(R.id.debug_plugin_message_web_child_title_root);
        selectLineRoot = rootView.findViewById(R.id.debug_plugin_message_web_action_select_line_root);
        actionLine = rootView.findViewById(R.id.debug_plugin_message_web_action_line);

        // Must run before updateTitles and the adapter, both of which read items.
        populateItems(items);

        updateTitles();

        // The adapter gets this same list, so the adapter, the titles and the indicators all index
        // the same items.
        adapter = new BaseVPAdapter(items);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightIndicator(position);
                // Publishes the selected child's type so other code can tell which child page is
                // showing.
                StateManager.getInstance().setState(items.get(position).getType());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the title row and indicators from items. With one item or none, no titles or
     * indicators are added and the whole header is hidden.
     */
    private void updateTitles() {
        // Removes earlier views and indicators first, so a rebuild never stacks new rows on top of
        // old ones.
        selectLineRoot.removeAllViews();
        titleRoot.removeAllViews();
        indicators.clear();
        for (int i = 0; i < items.size(); i++) {
            PageItem item = items.get(i);
            // Inflated with attachToRoot false, so each view gets its row's layout params but is
            // added only below, when there are two or more items.
            TextView indicator = (TextView) LayoutInflater.from(activity).inflate(
                    R.layout.debug_plugin_page_message_web_item_tilte_line, selectLineRoot , false);
            TextView child_title = (TextView) LayoutInflater.from(activity).inflate(
                    R.layout.debug_plugin_page_message_web_item_tilte, titleRoot , false);
            child_title.setText(item.getTitle());
            // Copied to a final local because the click listener captures it, and the loop
            // variable i cannot be captured.
            final int index = i;
            child_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // highlightIndicator is also called directly because setCurrentItem fires no
                    // page-selected callback when the index is already current.
                    viewPager.setCurrentItem(index, true);
                    highlightIndicator(index);
                }
            });
            if (items.size() > 1) {
                selectLineRoot.addView(indicator);
                titleRoot.addView(child_title);

                indicators.add(indicator);
                // Only the first indicator is made visible, so the first title starts highlighted.
                indicators.get(0).setVisibility(View.VISIBLE);
            }
        }
        if (items.size() > 1) {
            titleRoot.setVisibility(View.VISIBLE);
            selectLineRoot.setVisibility(View.VISIBLE);
            actionLine.setVisibility(View.VISIBLE);
        } else {
            titleRoot.setVisibility(View.GONE);
            selectLineRoot.setVisibility(View.GONE);
            actionLine.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when indicators is empty, which is the single-page case, so a page change never
     * indexes an empty list.
     */
    private void highlightIndicator(int index) {
        if (indicators.size() > 0) {
            // Hides every indicator, then shows only the chosen one. INVISIBLE keeps each
            // indicator's space, so the row does not shift. Example with three items: selecting
            // page 2 leaves indicators 0 and 1 invisible and 2 visible. With two or more items,
            // indicators and pages both number items.size(), so index is always in range.
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setVisibility(View.INVISIBLE);
            }
            indicators.get(index).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // indicators is set in the constructor and never set to null, so this branch always runs.
        if (indicators != null) {
            indicators.clear();
            selectLineRoot = null;
        }

        if (items != null) {
            for (PageItem item : items) {
                // Each child page is destroyed along with this page, so items must hold pages this
                // page owns.
                item.getOwner().destroy();
            }
            items.clear();
            // From here on items is null, so nothing that reads items, such as onPageSelected or
            // updateTitles, may run on this page.
            items = null;
        }
    }
}
