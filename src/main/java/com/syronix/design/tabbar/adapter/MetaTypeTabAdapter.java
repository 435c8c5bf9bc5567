/*
 * Builds tabs whose content depends on each item's meta type: type 0 shows filtered text and type
 * 1 shows an image loaded from the item's URL. createTabView inflates and sizes each tab and
 * stores it in tabViews. onTabSelected reads the stored view and the item at the same position,
 * then switches the text style or rescales the image. Both methods index tabs by position, so
 * setTabs must run first and positions must lie within the list.
 */
package com.syronix.design.tabbar.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.img.ImageLoadBuilder;
import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TextFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按metaType显示文字或图片的TabAdapter
 */
public class MetaTypeTabAdapter extends TabPageIndicatorV2.TabAdapter<TabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private android.content.Context context;
    private int selectedPosition;
    private List<TabItem> tabs;
    private TabItem selectedItem;

    private TextView textView;
    private ImageView imageView;
    /**
     * Inflated tab views keyed by position. onTabSelected returns without any change for a
     * position that has no view.
     */
    private final SparseArray<View> tabViews = new SparseArray<>();

    public MetaTypeTabAdapter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public void setTabs(int selectedPosition, List<TabItem> tabs) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition), tabs}, this, changeQuickRedirect, false, 11823, new Class[]{int.class, List.class}, void.class).isSupported) {
            return;
        }
        // A null list becomes empty so the size() check below can run.
        if (tabs == null) {
            tabs = new ArrayList<TabItem>();
        }
        this.tabs = tabs;

        // An out-of-range position keeps the earlier selectedItem, which may be null.
        if (selectedPosition < tabs.size()) {
            selectedItem = this.tabs.get(selectedPosition);
        }
    }

    @Override
    public View createTabView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 11824, new Class[]{LayoutInflater.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View indicator = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        textView = indicator.findViewById(R.id.view_pager_indicator_name);
        imageView = indicator.findViewById(R.id.type_pic);
        tabViews.put(position, indicator);
        // This local shadows the selectedItem field and holds the item at position, not the
        // selected one.
        TabItem selectedItem = tabs.get(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 只有一个Tab或不少于5个Tab时按内容设置宽度，否则平分屏幕宽度
        if (tabs.size() == 1 || tabs.size() >= 5) {
            // The meta type comes from the tab at position.
            if (selectedItem.getMetaType() == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                textView.setText(TextFilter.filter(selectedItem.getText()));
                textView.setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0);
            } else if (selectedItem.getMetaType() == 1) {
                // 动态计算图片未选中宽度
                if (selectedItem.getImgHeight() != 0) {
                    // The width fits the image scaled to 14dp high plus 32dp of room. With
                    // dp2px(14f) = 42, dp2px(32f) = 96 and a 200×50 image, this is 42*200/50 + 96
                    // = 264 px. Multiplying before dividing keeps integer precision, and a zero
                    // height skips the calculation and leaves WRAP_CONTENT.
                    layoutParams.width = DensityUtils.dp2px(14f) * selectedItem.getImgWidth() / selectedItem.getImgHeight() + DensityUtils.dp2px(32f);
                }
            }
            if (position == tabs.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        } else {
            // Two to four tabs each get the screen width divided by the count, e.g. 1080 / 2 = 540
            // px.
            if (tabs.size() > 0) {
                layoutParams.width = DensityUtils.getScreenWidth() / tabs.size();
            }
        }
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public void onTabSelected(int position, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11825, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        selectedPosition = position;
        // The item is read before the view check, so position must lie inside tabs even when no
        // view is stored.
        TabItem selectedItem = tabs.get(position);
        View indicator = tabViews.get(position);
        if (indicator == null) {
            return;
        }
        TextView textView = indicator.findViewById(R.id.view_pager_indicator_name);
        ImageView imageView = indicator.findViewById(R.id.type_pic);
        // Meta types other than 0 and 1 leave the tab as createTabView built it.
        switch (selectedItem.getMetaType()) {
            case 0:// 文字
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText(TextFilter.filter(selectedItem.getText()));
                TextPaint textPaint = textView.getPaint();
                // Selected text is 18sp bold in c1_2. Unselected text is 14sp regular in c1_3.
                if (selected) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    textPaint.setFakeBoldText(true);
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.c1_3));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    textPaint.setFakeBoldText(false);
                }
                break;
            case 1: // 图片
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The cast requires the image's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                if (selected) {
                    // Height is 18dp when selected and 14dp otherwise, with the width scaled to
                    // keep the image's aspect ratio. For example, dp2px(18f) = 54 and a 200×50
                    // image give 54*200/50 = 216 px. A zero image height keeps the previous width.
                    layoutParams.height = DensityUtils.dp2px(18f);
                    if (selectedItem.getImgHeight() != 0) {
                        layoutParams.width = DensityUtils.dp2px(18f) * selectedItem.getImgWidth() / selectedItem.getImgHeight();
                    }
                } else {
                    layoutParams.height = DensityUtils.dp2px(14f);
                    if (selectedItem.getImgHeight() != 0) {
                        layoutParams.width = DensityUtils.dp2px(14f) * selectedItem.getImgWidth() / selectedItem.getImgHeight();
                    }
                }
                imageView.setLayoutParams(layoutParams);

                // The image is requested again from the item's URL on every selection call of this
                // type, after its new size is set.
                ImageLoadBuilder.create()
                        .setUrl(selectedItem.getPicUrl())
                        .into(imageView);
                break;
            default:
                break;
        }
    }
}
