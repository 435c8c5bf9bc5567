/*
 * Drives a three-level region picker with province, city and district tabs, one list per level,
 * and an indicator line under the active tab. setData loads the provinces and resets to the
 * province tab. Each tap on a list item goes through onItemSelected, which reads the field
 * currentTab to decide the level. It stores the tapped index, loads the chosen item's children
 * into the next list and advances currentTab. Picking a city that yields no MenuItem, or picking
 * any district, reports the three indices to the builder's select listener. Every method first
 * lets the Robust PatchProxy replace its body.
 */
package com.syronix.design.picker.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;
import com.syronix.design.picker.adapter.RegionAdapter;
import com.syronix.design.picker.builder.PickerBuilder;
import com.syronix.design.title.CommonTitleBar;

import java.util.List;

public class RegionPickerView extends BasePickerView implements View.OnClickListener {
    /**
     * Robust hot-patch hook: each method passes it to PatchProxy, and when the result reports
     * isSupported the patched code has already run, so the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "b";

    private Context context;
    private CommonTitleBar titleBar;
    private TextView provinceTextView;
    private TextView cityTextView;
    private TextView areaTextView;
    private View selectedLine;
    private CustomRecyclerView provinceList;
    private CustomRecyclerView cityList;
    private CustomRecyclerView districtList;
    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter districtAdapter;

    /**
     * Only provinceData is set from outside, through setData; cityData and districtData take the
     * children of the last picked province and city. updateTabVisibility reads all three.
     */
    private List<? extends MenuItem> provinceData;
    private List<? extends MenuItem> cityData;
    private List<? extends MenuItem> districtData;

    /**
     * Also picks which single list is visible and which adapter onItemSelected reads. A click on
     * any list is handled as a click on this tab's list, which matches because only this tab's
     * list is shown.
     */
    private int currentTab = 0; // 0-省 1-市 2-区县

    /**
     * Positions within the list shown when each pick was made, not within the full region tree.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    /**
     * The builder is stored before initView runs, because initView reads the layout, colours and
     * listeners from it.
     */
    public RegionPickerView(PickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        initView(builder.context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11620, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        initViews();
        initAnim();
        // Without a custom view, this class inflates the layout and wires every tab and list
        // itself. With a custom view, the builder's callback gets the inflated layout and none of
        // the tab fields are assigned.
        if (builder.customView == null) {
            LayoutInflater.from(context).inflate(builder.layoutRes, this.container);
            titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
            ImageButton cancelButton = titleBar.getLeftButton();
            // The left title button is hidden, so the picker is closed only through the right
            // button.
            if(cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            TextView titleTv = titleBar.getTitleTextView();
            ImageButton confirmButton = titleBar
                    .setRightArrayButton(new int[]{R.drawable.nav_icon_delete_left}).getFirstButton();
            provinceTextView = (TextView) findViewById(R.id.province_tv);
            cityTextView = (TextView) findViewById(R.id.city_tv);
            areaTextView = (TextView) findViewById(R.id.area_tv);
            selectedLine = findViewById(R.id.selected_line);
            provinceList = (CustomRecyclerView) findViewById(R.id.province_listview);
            cityList = (CustomRecyclerView) findViewById(R.id.city_listview);
            districtList = (CustomRecyclerView) findViewById(R.id.district_listview);

            // These tab views have no tag, so onClick routes them by view id instead of by tag.
            provinceTextView.setOnClickListener(this);
            cityTextView.setOnClickListener(this);
            areaTextView.setOnClickListener(this);

            // 设置RecyclerView的点击监听器
            provinceList.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 11639, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Highlights the tapped row at once, before onItemSelected changes the data or
                    // switches to another list.
                    updateItemColors(position, provinceList);
                    onItemSelected(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            cityList.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 11640, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateItemColors(position, cityList);
                    onItemSelected(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            districtList.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 11641, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateItemColors(position, districtList);
                    onItemSelected(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });

            // onClick treats the tag "cancel" as the close action: it reports the selection, calls
            // the confirm listener and dismisses.
            confirmButton.setTag("cancel");
            confirmButton.setOnClickListener(this);
            titleTv.setText(TextUtils.isEmpty(builder.titleText) ? "" : builder.titleText);
            // A colour of 0 means unset here, so the theme's title bar text colour is used
            // instead.
            if (builder.titleTextColor == 0) {
                titleTv.setTextColor(this.context.getResources().getColor(R.color.common_ui_titlebar_layout_text_color));
            } else {
                titleTv.setTextColor(builder.titleTextColor);
            }
            titleBar.setBackgroundColor(builder.titleBarColor);

            titleTv.setTextSize(builder.titleTextSize);
        } else {
            builder.customView.customLayout(
                    LayoutInflater.from(context).inflate(builder.layoutRes, this.container));

        }
        // The layout must contain R.id.optionspicker in both branches, because its background is
        // set here unconditionally.
        LinearLayout pickerLayout = (LinearLayout) findViewById(R.id.optionspicker);
        pickerLayout.setBackgroundColor(builder.backgroundColor);

        // 数据配置 (a new picker has no provinces yet, so there is nothing to select)
        if (provinceAdapter != null) {
            onItemSelected(builder.initialPosition);
        }
        if (builder.customView == null) {
            // Starts on the province tab with only that tab shown. updateProvinceList does nothing
            // until setData supplies provinces.
            animateIndicator();

            // 初始化UI状态
            setTabState(0);

            // 初始化数据
            updateProvinceList();
        }
    }

    /**
     * Recolours only the rows that are fully on screen, which works without rebinding the adapter.
     * For example, with rows 3 to 7 fully visible and position 5, row 5 gets c7_1 and rows 3, 4, 6
     * and 7 get c1_2.
     */
    public void updateItemColors(int position, CustomRecyclerView listView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), listView}, this, changeQuickRedirect, false, 11621, new Class[]{Integer.TYPE, CustomRecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // 更新完全可见Item的颜色，遇到未绑定的Item即停止
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        // When no row is fully visible, both calls return RecyclerView.NO_POSITION (-1). The loop
        // then runs once for -1, finds no holder and returns.
        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

        for (int i = firstVisible; i <= lastVisible; i++) {
            RegionAdapter.ViewHolder holder = (RegionAdapter.ViewHolder) listView.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.textView != null) {
                if (position == i) {
                    holder.textView.setTextColor(context.getResources().getColor(R.color.c7_1));
                } else {
                    holder.textView.setTextColor(context.getResources().getColor(R.color.c1_2));
                }
            } else {
                // Rows after the first unbound holder keep their old colour.
                return;
            }
        }
    }

    private void updateProvinceList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list leaves the adapter, and whatever it last showed, unchanged. The
        // adapter and layout manager are created once, on the first non-empty list.
        if (provinceData != null && !provinceData.isEmpty()) {
            if (provinceAdapter == null) {
                provinceAdapter = new RegionAdapter(context);
                provinceList.setLayoutManager(new LinearLayoutManager(context));
                provinceList.setAdapter(provinceAdapter);
            }
            provinceAdapter.setItems(provinceData);
        }
    }

    private void refreshLists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the view state is reset. The indices and the city and district data stay until a
        // new province is picked.
        currentTab = 0;
        updateListVisibility();
        animateIndicator();
        setTabState(0); // 重置为省份选择状态
        updateProvinceList();
    }

    // --- 公共API方法 ---
    public void setData(List<? extends MenuItem> provinces) {
        if (PatchProxy.proxy(new Object[]{provinces}, this, changeQuickRedirect, false, 11625, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is kept by reference, so later changes to it show up when updateProvinceList or
        // updateTabVisibility next run.
        provinceData = provinces;
        refreshLists();
    }

    // --- 事件处理 ---
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11626, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tag that is not a String would throw ClassCastException here. A non-null tag other
        // than "cancel" is ignored.
        String tag = (String) v.getTag();
        if (tag != null) {
            // confirm() runs before the confirm listener and before dismiss, so the select
            // listener gets the indices while the picker is still showing.
            if (tag.equals("cancel")) {
                confirm();
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(v);
                }
                dismiss();
            }
        } else {
            // Tapping a tab only changes what is displayed. The stored indices change only when an
            // item is picked again.
            if (v.getId() == R.id.province_tv) {
                currentTab = 0;
                switchTab();
            } else if (v.getId() == R.id.city_tv) {
                currentTab = 1;
                switchTab();
            } else if (v.getId() == R.id.area_tv) {
                currentTab = 2;
                switchTab();
            }
        }
    }

    public void confirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (builder.selectListener != null) {
            // The indices are positions in the lists shown at the time of each pick. Picking a
            // higher level again resets the lower indices to 0, as in a new picker.
            builder.selectListener.onOptionsSelect(provinceIndex, cityIndex, districtIndex, selectedOptions);
        }
    }

    /**
     * Example: on tab 0, tapping position 2 sets provinceIndex to 2 and cityIndex and
     * districtIndex to 0. It loads that province's children into the city list and sets currentTab
     * to 1. The code after the switch then shows the city list, shows the province and city tabs
     * with city highlighted, and moves the indicator under city.
     */
    private void onItemSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11628, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (currentTab) {
            case 0: // 省份Tab
                MenuItem province = (MenuItem) provinceAdapter.getItem(position);
                if (province != null) {
                    provinceIndex = position;
                    cityIndex = 0;
                    districtIndex = 0;
                    // The "" + concatenation turns a null item text into the string "null" instead
                    // of throwing.
                    provinceTextView.setText("" + province.getItemText());
                    cityTextView.setText("请选择");
                    provinceAdapter.setSelectedPosition(position);

                    if (cityAdapter == null) {
                        cityAdapter = new RegionAdapter(context);
                        cityList.setLayoutManager(new LinearLayoutManager(context));
                        cityList.setAdapter(cityAdapter);
                    }
                    currentTab = 1;
                    // The list is stored for updateTabVisibility and also handed to the adapter,
                    // which shows the children.
                    cityData = province.getIItemData();
                    cityAdapter.setItems(province.getIItemData());
                }
                break;

            case 1: // 城市Tab
                MenuItem city = null;
                // When the item is not a MenuItem, or getItem returns null, nothing more is
                // stored. The current indices are then reported at once.
                Object data =  cityAdapter.getItem(position);
                if (data instanceof MenuItem) {
                    city = (MenuItem) cityAdapter.getItem(position);
                }
                if (city != null) {
                    cityIndex = position;
                    districtIndex = 0;
                    cityTextView.setText("" + city.getItemText());
                    areaTextView.setText("请选择");
                    cityAdapter.setSelectedPosition(position);

                    if (districtAdapter == null) {
                        districtAdapter = new RegionAdapter(context);
                        districtList.setLayoutManager(new LinearLayoutManager(context));
                        districtList.setAdapter(districtAdapter);
                    }
                    currentTab = 2;
                    districtData = city.getIItemData();
                    districtAdapter.setItems(city.getIItemData());
                } else {
                    // Calls the select listener without a null check, unlike confirm().
                    notifyConfirm();
                }
                break;

            case 2: // 区县Tab
                // The district level is the last one, so currentTab stays 2 and a valid pick
                // reports the selection at once.
                MenuItem district = (MenuItem) districtAdapter.getItem(position);
                if (district != null) {
                    districtIndex = position;
                    areaTextView.setText(district.getItemText());
                    districtAdapter.setSelectedPosition(position);
                    animateIndicator();
                    notifyConfirm();
                }
                break;
        }
        // Runs for every tab, even when the adapter returned null, so the visible list, the tab
        // set and the indicator always follow currentTab.
        updateListVisibility();
        // 更新Tab状态
        setTabState(currentTab);
        animateIndicator();
    }

    /**
     * Reports the same four values as confirm(), including selectedOptions, which is not assigned
     * in this class.
     */
    private void notifyConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        builder.selectListener.onOptionsSelect(provinceIndex,cityIndex,districtIndex,selectedOptions);
    }

    /**
     * Unlike onItemSelected, tab visibility here comes from which data lists are non-empty, not
     * from the tab position.
     */
    private void switchTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list for currentTab is shown before scrolling, so scrollToPosition acts on the
        // visible list. Tabs whose adapter is not yet created are not scrolled.
        updateListVisibility();

        // 滚动到选中位置
        switch (currentTab) {
            case 0:
                if (provinceAdapter != null) {
                    provinceList.scrollToPosition(provinceAdapter.getSelectedPosition());
                }
                break;
            case 1:
                if (cityAdapter != null) {
                    cityList.scrollToPosition(cityAdapter.getSelectedPosition());
                }
                break;
            case 2:
                if (districtAdapter != null) {
                    districtList.scrollToPosition(districtAdapter.getSelectedPosition());
                }
                break;
        }

        updateTabVisibility();
        animateIndicator();
        setTabColors(currentTab);
    }

    private void updateListVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (currentTab) {
            case 0:
                provinceList.setVisibility(View.VISIBLE);
                cityList.setVisibility(View.GONE);
                districtList.setVisibility(View.GONE);
                break;
            case 1:
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.VISIBLE);
                districtList.setVisibility(View.GONE);
                break;
            case 2:
                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.GONE);
                districtList.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateTabVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A level's tab is shown only if its data list is non-null and non-empty. After picking a
        // province whose cities have no children, the district tab stays hidden.
        provinceTextView.setVisibility(provinceData != null && !provinceData.isEmpty() ? View.VISIBLE : View.GONE);
        cityTextView.setVisibility(cityData != null && !cityData.isEmpty() ? View.VISIBLE : View.GONE);
        areaTextView.setVisibility(districtData != null && !districtData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // 将选中指示线移动到当前Tab下方
    private void animateIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The container can be null, as in a custom layout, and then the indicator is not moved.
        if (container == null) {
            return;
        }
        // Posting defers the work until after pending layout, so the tab widths read in
        // createIndicatorAnimator are measured values, not 0. The runnable reads currentTab when
        // it runs, not when it is posted.
        container.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11642, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                switch (currentTab) {
                    case 0:
                        createIndicatorAnimator(provinceTextView).start();
                        break;
                    case 1:
                        createIndicatorAnimator(cityTextView).start();
                        break;
                    case 2:
                        createIndicatorAnimator(areaTextView).start();
                        break;
                }

            }
        });
    }

    /**
     * Tabs are assumed to sit side by side after an 8dp start margin. The target is the centre of
     * the chosen tab, and the animator slides the line from its current X to that point.
     */
    private ObjectAnimator createIndicatorAnimator(TextView targetTab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetTab}, this, changeQuickRedirect, false, 11634, new Class[]{TextView.class}, ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator) result.result;
        }
        float startX = selectedLine.getX();
        float endX = 0;
        if (targetTab == provinceTextView) {
            endX = (float) (provinceTextView.getWidth() / 2 + DensityUtils.dp2px(8.0F));
        } else if (targetTab == cityTextView) {
            // Example: province width 100px, city width 80px, and 8dp equal to 24px at density 3.
            // The city centre is then 80/2 + 100 + 24 = 164. Any tab other than province or city
            // takes the area branch.
            endX = (float) (cityTextView.getWidth() / 2 + provinceTextView.getWidth() + DensityUtils.dp2px(8.0F));
        } else {
            endX = (float) (areaTextView.getWidth() / 2 + provinceTextView.getWidth() + cityTextView.getWidth() + DensityUtils.dp2px(8.0F));
        }

        // Subtracting half the line's width centres the line under the tab. With a 40px line, 164
        // becomes 144. Each getWidth() / 2 is integer division, so odd widths round down.
        endX = endX - selectedLine.getWidth() / 2;

        return ObjectAnimator.ofFloat(selectedLine, "X", startX, endX);
    }

    /**
     * Shows the first position + 1 tabs and highlights the tab at position. Any value other than
     * 0, 1 or 2 leaves the visibility and colours unchanged.
     */
    private void setTabState(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11635, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (position) {
            case 0:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.GONE);
                areaTextView.setVisibility(View.GONE);
                break;
            case 1:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.VISIBLE);
                areaTextView.setVisibility(View.GONE);
                break;
            case 2:
                provinceTextView.setVisibility(View.VISIBLE);
                cityTextView.setVisibility(View.VISIBLE);
                areaTextView.setVisibility(View.VISIBLE);
                break;
        }

        setTabColors(position);
    }

    /**
     * The active tab gets c7_1 and the others get c1_2, the same two colours updateItemColors uses
     * for list rows.
     */
    private void setTabColors(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11636, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (position) {
            case 0:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                break;
            case 1:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                break;
            case 2:
                provinceTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                cityTextView.setTextColor(context.getResources().getColor(R.color.c1_2));
                areaTextView.setTextColor(context.getResources().getColor(R.color.c7_1));
                break;
        }
    }

    @Override
    public boolean isCyclic() {
        // Reports the builder's cyclic flag. This class does not read it itself.
        return builder.cyclic;
    }
}
