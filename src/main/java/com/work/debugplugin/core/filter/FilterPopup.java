/*
 * Builds a filter panel whose rows for sign, tag, key and their history are shown or hidden by
 * StateManager state changes. All clicks go through one onClick that branches on view id. Go packs
 * the typed fields into a FilterRequest and dispatches it with code 8. Reset clears the fields and
 * dispatches an empty FilterRequest with code 9; both then hide the parent container. The hot-word
 * icon opens a PopupWindow listing the configured history, and picking an entry fills the tag
 * field. createView installs the StateManager listener and onDestroy removes it.
 */
package com.work.debugplugin.core.filter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.util.StateManager;

import java.util.LinkedList;

public class FilterPopup extends BasePage implements View.OnClickListener {

    private EditText   signEdit;
    private AutoCompleteTextView tagEdit;
    private EditText   keyEdit;
    private CheckBox   keyCheck;
    private LinearLayout signRoot;
    private RadioGroup tagGroup;
    private LinearLayout tagRoot;
    private LinearLayout custagRoot;
    /**
     * Hidden when the view is created; nothing in this class shows it again.
     */
    private LinearLayout hisRoot;
    private LinearLayout keyRoot;
    private LinearLayout hisKeyRoot;
    private LinearLayout hisSignRoot;
    private LinearLayout hisTagRoot;
    private Button       goButton;
    private Button       resetButton;
    private Button       cancelButton;
    private LinearLayout hsKeyRoot;
    private LinearLayout hsSignRoot;
    private LinearLayout hsTagRoot;
    /**
     * Tapping this area toggles the parent container exactly like the cancel button.
     */
    private View         blankView;

    public FilterPopup(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_filter_view, null);
        blankView = rootView.findViewById(R.id.debug_plugin_filter_item_blank);
        tagGroup = rootView.findViewById(R.id.debug_plugin_filter_item_tag_group);
        signEdit = rootView.findViewById(R.id.debug_plugin_filter_item_sign);
        tagEdit = rootView.findViewById(R.id.debug_plugin_filter_item_tag);
        // Declared further down with the popup fields, but assigned here with the other views.
        hotWordView = rootView.findViewById(R.id.debug_plugin_filter_item_hot_word);
        keyEdit = rootView.findViewById(R.id.debug_plugin_filter_item_key);
        keyCheck = rootView.findViewById(R.id.debug_plugin_filter_item_key_check);

        hisRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_root);
        hsSignRoot = rootView.findViewById(R.id.debug_plugin_filter_item_hs_sign_root);
        hsTagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_hs_tag_root);
        hsKeyRoot = rootView.findViewById(R.id.debug_plugin_filter_item_hs_key_root);

        signRoot = rootView.findViewById(R.id.debug_plugin_filter_item_sign_root);
        tagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_tag_root);
        custagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_custag_root);
        keyRoot = rootView.findViewById(R.id.debug_plugin_filter_item_key_root);

        hisKeyRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_key_root);
        hisSignRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_sign_root);
        hisTagRoot = rootView.findViewById(R.id.debug_plugin_filter_item_his_tag_root);


        goButton = rootView.findViewById(R.id.debug_plugin_filter_item_go);
        resetButton = rootView.findViewById(R.id.debug_plugin_filter_item_reset);
        cancelButton = rootView.findViewById(R.id.debug_plugin_filter_item_cancel);

        hisRoot.setVisibility(View.GONE);
        blankView.setOnClickListener(this);
        goButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        hotWordView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The listener captures this panel's views, so it must be cleared in onDestroy before the
        // panel is discarded.
        StateManager.getInstance().setListener(new StateManager.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // choose which filter rows are shown for the current state
                switch (state) {
                    // State 1 shows everything except the sign and tag rows and their history
                    // rows, which leaves key, custom tag and key history visible.
                    case 1:
                        setRootsVisible(true);
                        signRoot.setVisibility(View.GONE);
                        hisSignRoot.setVisibility(View.GONE);
                        tagRoot.setVisibility(View.GONE);
                        hisTagRoot.setVisibility(View.GONE);
                        break;
                    // States 40, 41 and 42 show the key and sign rows with their history rows, and
                    // nothing else.
                    case 40:
                    case 41:
                    case 42:
                        setRootsVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        hisKeyRoot.setVisibility(View.VISIBLE);
                        signRoot.setVisibility(View.VISIBLE);
                        hisSignRoot.setVisibility(View.VISIBLE);
                        break;
                    // States 20 and 25 show the key and tag rows with their history rows.
                    case 20:
                    case 25:
                        setRootsVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        hisKeyRoot.setVisibility(View.VISIBLE);
                        tagRoot.setVisibility(View.VISIBLE);
                        hisTagRoot.setVisibility(View.VISIBLE);
                        break;
                    // Any other state, for example 3, leaves only the key row and key history
                    // visible.
                    default:
                        setRootsVisible(false);
                        keyRoot.setVisibility(View.VISIBLE);
                        hisKeyRoot.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The tag field's autocomplete reads the same history list that the hot-word popup shows,
        // with its dropdown capped at 180dp.
        ArrayAdapter adapterSrc = new ArrayAdapter(signRoot.getContext(),R.layout.debug_plugin_page_filter_list_item,
                DebugPlugin.getInstance().getConfig().getHistory());
        tagEdit.setAdapter(adapterSrc);
        tagEdit.setDropDownHeight(DensityUtils.dp2px(180.0F));

    }


    /**
     * Sets all seven rows at once; callers then switch individual rows back on or off, so the call
     * must come first in each case.
     */
    private void setRootsVisible(boolean visible) {
        if (!visible) {
            signRoot.setVisibility(View.GONE);
            keyRoot.setVisibility(View.GONE);
            tagRoot.setVisibility(View.GONE);
            custagRoot.setVisibility(View.GONE);

            hisTagRoot.setVisibility(View.GONE);
            hisSignRoot.setVisibility(View.GONE);
            hisKeyRoot.setVisibility(View.GONE);
        } else {
            signRoot.setVisibility(View.VISIBLE);
            keyRoot.setVisibility(View.VISIBLE);
            tagRoot.setVisibility(View.VISIBLE);
            custagRoot.setVisibility(View.VISIBLE);

            hisTagRoot.setVisibility(View.VISIBLE);
            hisSignRoot.setVisibility(View.VISIBLE);
            hisKeyRoot.setVisibility(View.VISIBLE);
        }
    }


    private ImageView hotWordView;
    private PopupWindow tagPopup;

    /**
     * Returns without opening anything when the history is null or empty, leaving the icon
     * enabled.
     */
    private void showHotWords(Activity activity) {

        LinkedList<String> words = DebugPlugin.getInstance().getConfig().getHistory();
        if (words == null || words.size() == 0) {
            return;
        }

        View tagContentView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_tag_list_popwindow, null);
        tagContentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        final ListView listView = tagContentView.findViewById(R.id.word_pop_lv);

        tagPopup = new PopupWindow(tagContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter is created raw and then typed to String, because its rows cast each item to
        // String.
        final HotWordAdapter<String> tagAdapter = new HotWordAdapter(activity, words);
        tagAdapter.setClickListener(new HotWordAdapter.TagClickListener() {
            @Override
            public void onItemClick(View view) {
                // Dismissing first fires the dismiss listener below, which re-enables the icon.
                tagPopup.dismiss();
                final String tag = ((TextView) view).getText().toString().trim();
                tagEdit.setText("" + tag);
            }
        });

        listView.setAdapter(tagAdapter);
        listView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);

        // Outside touch together with a non-null background drawable lets a tap outside the popup
        // dismiss it.
        tagPopup.setOutsideTouchable(true); // 设置外部可触摸模式
        tagPopup.setBackgroundDrawable(new BitmapDrawable()); // 设置点击外部可以隐藏

        tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The icon stays disabled until 100 ms after dismissal, so a tap on the icon that
                // also dismissed the popup cannot reopen it at once.
                hotWordView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hotWordView.setEnabled(true);
                    }
                }, 100);
            }
        });

        int[] location = new int[2];
        hotWordView.getLocationOnScreen(location);
        hotWordView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        // Centers on the icon and shifts left by 44dp; with the icon at x 600 px, width 96 px and
        // 2x density, x = 600 + 48 - 88 = 560.
        int x = location[0] + hotWordView.getWidth() / 2 - DensityUtils.dp2px(44.0F);
        // Places the popup 15dp below the icon's top edge, for example y 200 becomes 230 at 2x
        // density.
        int y = location[1] + DensityUtils.dp2px(15.0F);
        // Disabled while the popup is showing, so a second tap cannot stack another window on top.
        hotWordView.setEnabled(false);
        tagPopup.showAtLocation(hotWordView, Gravity.NO_GRAVITY, x, y);

    }

    @Override
    public void onDestroy() {
        // Only the StateManager listener is released here; the views themselves are not detached.
        StateManager.getInstance().setListener(null);
    }

    @Override
    public void onClick(View v) {

        // Blank and cancel toggle the parent container's visibility, and do nothing if rootView is
        // not attached yet.
        if (v.getId() == R.id.debug_plugin_filter_item_blank
                || v.getId() == R.id.debug_plugin_filter_item_cancel) {
            final ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup == null) {
                return;
            }
            if (viewGroup.getVisibility() == View.VISIBLE) {
                viewGroup.setVisibility(View.GONE);
            } else {
                viewGroup.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (v.getId() == R.id.debug_plugin_filter_item_go) {
            String sign = signEdit.getText().toString().trim();
            // Stays -1 unless the sign text is non-empty and all digits, so "12" gives 12 and "1a"
            // gives -1.
            int logLevel = -1;
            if (!TextUtils.isEmpty(sign) && TextUtils.isDigitsOnly(sign)) {
                logLevel = Integer.parseInt(sign);
            }
            // Returns -1 when no radio button is checked, which toLevel maps to 1.
            int tagLevel = tagGroup.getCheckedRadioButtonId();
            String tag = tagEdit.getText().toString().trim();
            String key = keyEdit.getText().toString().trim();
            boolean keyPrecise = keyCheck.isChecked();
            FilterRequest filterRequest = new FilterRequest(logLevel, toLevel(tagLevel), tag, key, keyPrecise);
            MessageDispatcher messageSender = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
            if (messageSender != null) {
                // When no dispatcher is registered nothing is sent, but the toast and hide below
                // still run.
                messageSender.dispatch(new DispatchEvent(filterRequest, 8));
            }
            Toast.makeText(activity, "" ,Toast.LENGTH_SHORT).show();
            hidePopup();
            return;
        }
        if (v.getId() == R.id.debug_plugin_filter_item_reset) {
            //reset
            tagGroup.clearCheck();
            keyEdit.setText("");
            tagEdit.setText("");
            signEdit.setText("");
            keyEdit.setText("");
            MessageDispatcher messageSender = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
            if (messageSender != null) {
                messageSender.dispatch(new DispatchEvent(new FilterRequest(), 9));
            }
            Toast.makeText(activity, "" ,Toast.LENGTH_SHORT).show();
            hidePopup();
            return;
        }
        if (v.getId() == R.id.debug_plugin_filter_item_hot_word) {
            //hot word
            showHotWords(activity);
        }

    }

    /**
     * Unlike the blank and cancel toggle, this only ever hides the container and never shows it.
     */
    private void hidePopup() {
        final ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup == null) {
            return;
        }
        if (viewGroup.getVisibility() == View.VISIBLE) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the checked radio id to a level: v 1, d 2, i 3, w 4, e 5. Any unmatched id, including
     * -1, falls back to 1.
     */
    private int toLevel(int id) {
        return id == R.id.debug_plugin_filter_item_tag_v
                ? 1 : id == R.id.debug_plugin_filter_item_tag_d
                ? 2 : id == R.id.debug_plugin_filter_item_tag_i
                ? 3 : id == R.id.debug_plugin_filter_item_tag_e
                ? 5 : id == R.id.debug_plugin_filter_item_tag_w
                ? 4 : 1;
    }

}
