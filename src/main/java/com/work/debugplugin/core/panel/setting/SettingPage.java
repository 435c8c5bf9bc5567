/*
 * Builds a settings view with two radio groups, one for tag position and one for panel size, and
 * reports each change to the SettingListener as an int code. The page never moves or resizes
 * anything itself; it only hides or toggles the parent container that holds it. A listener set
 * after createView still gets later picks, because both callbacks read the field each time they
 * fire.
 */
package com.work.debugplugin.core.panel.setting;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;

/**
 * Settings page for where the tag sits and how large the panel is; choices are reported through
 * SettingListener as plain ints.
 */
public class SettingPage extends BasePage {
    /**
     * Holds the four position buttons; which two are visible depends on the orientation when
     * createView runs.
     */
    private RadioGroup groupPosition;
    private RadioGroup sizeGroup;
    private RadioButton leftButton;
    private RadioButton rightButton;
    private RadioButton bottomButton;
    private RadioButton topButton;
    private RadioButton fullButton;
    private RadioButton halfButton;

    /**
     * May be null; both change callbacks check it before reporting, and they hide the container
     * either way.
     */
    private SettingListener listener;

    public SettingPage(Activity activity) {
        super(activity);
    }

    public void setListener(SettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void createView() {
        // Inflated with a null parent, so the page's host decides layout params when it attaches
        // rootView.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_setting_view, null);
        groupPosition = rootView.findViewById(R.id.debug_plugin_setting_item_tag_group);
        sizeGroup = rootView.findViewById(R.id.debug_plugin_setting_item_tag_size);
        leftButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_group_left);
        rightButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_group_right);
        bottomButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_group_bottom);
        topButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_group_top);
        fullButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_size_full);
        halfButton = rootView.findViewById(R.id.debug_plugin_setting_item_tag_size_half);

        // Tapping the blank area toggles the host container that holds this page; before the page
        // is attached there is no parent and the tap does nothing.
        rootView.findViewById(R.id.debug_plugin_setting_item_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent == null) return;
                if (parent.getVisibility() == View.VISIBLE) {
                    parent.setVisibility(View.GONE);
                } else {
                    parent.setVisibility(View.VISIBLE);
                }
            }
        });

        // Landscape offers only left and right, portrait only top and bottom, and the matching
        // default is pre-checked before the listeners are set, so the defaults fire no callback.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;//是否横屏
        if (isLandscape) {
            topButton.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            leftButton.setChecked(true);
        } else {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            bottomButton.setChecked(true);
        }
        // Half size is the default in both orientations.
        halfButton.setChecked(true);

        // Positions map as left 1, right 2, top 3, bottom 4; any other id gives 0. After
        // reporting, the host container is hidden so one pick closes the settings.
        groupPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int position = 0;
                // Example: in portrait, picking top reports 3 and hides the container; picking
                // bottom afterwards reports 4. Tapping the button that is already checked fires no
                // callback, because the group reports only changes.
                if (checkedId == R.id.debug_plugin_setting_item_tag_group_top) {
                    position = 3;
                } else if (checkedId == R.id.debug_plugin_setting_item_tag_group_bottom) {
                    position = 4;
                } else if (checkedId == R.id.debug_plugin_setting_item_tag_group_left) {
                    position = 1;
                } else if (checkedId == R.id.debug_plugin_setting_item_tag_group_right) {
                    position = 2;
                }
                if (listener != null) {
                    listener.onTagPositionChanged(position);
                }

                // The parent is read on each callback rather than stored, so it follows whichever
                // container holds the page at that moment.
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent == null) return;
                parent.setVisibility(View.GONE);
            }
        });

        // Sizes map as half 1, full 2, anything else 0; the container is then hidden as with a
        // position pick.
        sizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int size = 0;
                // Example: picking full reports 2, and picking half afterwards reports 1. Half is
                // checked at createView, so tapping half first fires nothing.
                if (checkedId == R.id.debug_plugin_setting_item_tag_size_half) {
                    size = 1;
                } else if (checkedId == R.id.debug_plugin_setting_item_tag_size_full) {
                    size = 2;
                }
                if (listener != null) {
                    listener.onSizeChanged(size);
                }

                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent == null) return;
                parent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Callers receive the int codes above, not view ids.
     */
    public interface SettingListener {
        void onTagPositionChanged(int position);

        void onSizeChanged(int size);
    }
}
