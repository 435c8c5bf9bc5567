/*
 * Shows a titled grid of key/label choices, highlights the chosen key and reports clicks on
 * allowed keys to a listener. The constructor inflates the row layout and adjusts the title. init
 * must run next, because it creates the grid reference and ChooseAdapter that setOnChooseListener,
 * updateValues, setSelectId and getAdapter rely on. A click passes through the adapter: the key at
 * the clicked position is filtered, stored as the selected id (which repaints the grid), and only
 * then handed to the listener. Each patched method first asks PatchProxy whether a patch handles
 * the call, and returns early if so.
 */
package com.baidu.homework.livecommon.choose.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnChooseListener {

        void onChoose(int id);

    }

    private int mGradeId;
    /**
     * Starts at 6. setGradeId overwrites it for grades 1, 20 and 30 only.
     */
    private short mMaxCourse = 6;
    private OnChooseListener mOnChooseListener;
    private GridView mGridView;
    private ChooseAdapter mChooseAdapter;
    /**
     * Colour resource for the title background. init changes it only for an empty label or the
     * grade-title label, so for other labels the last value is kept (skin_bg_2 before any change).
     */
    private int titleTextBgColor = R.color.skin_bg_2;

    //允许选择的id
    private String allowCourseId = "1,2,3,4,5,6,7,8,9";

    public ChooseItemView(Context context, ViewType viewType) {
        this(context, null, viewType);

    }

    public ChooseItemView(Context context, AttributeSet attrs, ViewType viewType) {

        super(context, attrs);

        initView(context, viewType);

    }

    private ViewType viewType;

    public enum ViewType {
        HOMEWORK;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Grade 1 sets mMaxCourse to 3, and grades 20 and 30 set it to 6. Any other id leaves the
     * current value, so going from grade 1 to grade 5 keeps 3.
     */
    public void setGradeId(int gradeId) {
        mGradeId = gradeId;
        switch (mGradeId) {
            case 1:
                mMaxCourse = 3;
                break;
            case 20:
                mMaxCourse = 6;
                break;
            case 30:
                mMaxCourse = 6;
                break;
            default:
                break;
        }
    }

    private void initView(Context context, ViewType viewType) {

        if (PatchProxy.proxy(new Object[]{context, viewType}, this, changeQuickRedirect, false, 6801, new Class[]{Context.class, ViewType.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflated with no parent and then added, so findViewById on this view reaches the title
        // and grid inside it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.choose_grade_vw_item, null);

        addView(rootView);

        // The HOMEWORK type only adds 3dp to the title's left padding and leaves the grid
        // untouched.
        if (viewType == ViewType.HOMEWORK) {
            TextView tvTitle = (TextView) findViewById(R.id.choose_grade_tv_title);
            tvTitle.setPadding(tvTitle.getPaddingLeft() + ScreenUtil.dp2px(3), tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
        }

    }

    public void init(String label, List<KeyValuePair<Integer, String>> items, ViewType viewType) {

        if (PatchProxy.proxy(new Object[]{label, items, viewType}, this, changeQuickRedirect, false, 6802, new Class[]{String.class, List.class, ViewType.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView tvTitle = (TextView) findViewById(R.id.choose_grade_tv_title);
        // The cast succeeds only while the title's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams param = (LayoutParams) tvTitle.getLayoutParams();
        tvTitle.setText(label);

        mGridView = (GridView) findViewById(R.id.choose_grade_gv_content);
        // An empty or null label turns the title into a 0.5dp divider with 14dp side margins on
        // skin_bg_1. A label equal, ignoring case, to the grade-title string gets a transparent
        // wrap-content title with a 10dp top margin. Any other label keeps the inflated layout and
        // grid padding.
        if (TextUtils.isEmpty(label)) {
            titleTextBgColor = R.color.skin_bg_1;
            refreshTitleTextBgState(true);
            param.leftMargin = ScreenUtil.dp2px(14);
            param.rightMargin = ScreenUtil.dp2px(14);
            param.height = ScreenUtil.dp2px(0.5f);
            tvTitle.setLayoutParams(param);
            mGridView.setPadding(0, ScreenUtil.dp2px(17), 0, ScreenUtil.dp2px(17));
        } else if (getResources().getString(R.string.autoanswer_choose_grade_title).equalsIgnoreCase(label)) {
            titleTextBgColor = R.color.transparent;
            refreshTitleTextBgState(true);
            param.height = LayoutParams.WRAP_CONTENT;
            param.topMargin = ScreenUtil.dp2px(10);
            tvTitle.setLayoutParams(param);
            mGridView.setPadding(0, ScreenUtil.dp2px(14), 0, ScreenUtil.dp2px(17));
        }
        this.viewType = viewType;
        // Each init builds a new adapter, so any earlier selection is lost. The adapter holds the
        // caller's list itself, not a copy.
        mChooseAdapter = new ChooseAdapter(getContext(), items, viewType);
        mGridView.setAdapter(mChooseAdapter);
        mChooseAdapter.notifyDataSetChanged();
        // Applies titleTextBgColor again, which also covers labels that matched neither branch and
        // so kept the earlier colour.
        refreshTitleTextBgState(false);
    }

    /**
     * The flag only passes through the patch check. The body paints the title from
     * titleTextBgColor whatever its value.
     */
    private void refreshTitleTextBgState(boolean isDialog) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6803, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View tvTitle = findViewById(R.id.choose_grade_tv_title);
        tvTitle.setBackgroundColor(getContext().getResources().getColor(titleTextBgColor));
    }

    public void setOnChooseListener(final OnChooseListener listener) {

        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6804, new Class[]{OnChooseListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Replaces any earlier click listener on the grid. mGridView stays null until init has
        // run.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false, 6807, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // A click is ignored for a null item, for keys 999 and 998, and for keys outside
                // allowCourseId. getItem is checked first because getKeyAt reads the key from the
                // item.
                if (mChooseAdapter.getItem(i) == null) {
                    return;
                }
                int key = mChooseAdapter.getKeyAt(i);

                if (key == 999) {
                    return;
                }
                if (key == 998) {
                    return;
                }
                //不在允许列表中的id不能点击
                if (!allowCourseId.contains(mChooseAdapter
                        .getKeyAt(i) + "")) {
                    // The test is a substring match on the key's decimal text. Key 3 passes, while
                    // 12 fails because "12" does not occur in "1,2,3,4,5,6,7,8,9".
                    return;
                }
                // Selecting before the callback means the grid already shows the new choice when
                // the listener runs. A null listener still gets the selection updated.
                mChooseAdapter.setSelectedId(key);
                if (listener != null) {
                    listener.onChoose(key);
                }

            }
        });

    }

    public void updateValues(List<KeyValuePair<Integer, String>> items) {

        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6805, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Swaps the list and refreshes the grid. The selected id is kept, so a key that is also in
        // the new list stays highlighted.
        mChooseAdapter.setItems(items);
    }

    public void setSelectId(int key) {

        if (PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 6806, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Highlights the item whose key matches, without calling the listener.
        mChooseAdapter.setSelectedId(key);
    }

    public ChooseAdapter getAdapter() {
        return mChooseAdapter;
    }

    /**
     * Adapter over key/label pairs that marks the item whose key equals selectedId.
     */
    public class ChooseAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private List<KeyValuePair<Integer, String>> items = new ArrayList<>();
        /**
         * Starts at 0, so an item whose key is 0 shows as selected until another id is set.
         */
        private int selectedId;
        /**
         * Holder of the row last bound by getView, shared across calls rather than kept per row.
         */
        private ViewHolder holder;
        private Context context;
        private ViewType itemViewType;

        public ChooseAdapter(Context context, List<KeyValuePair<Integer, String>> items, ViewType viewType) {
            this.context = context;
            // Keeps the caller's list reference, so later changes to that list show after the next
            // refresh.
            this.items = items;
            this.itemViewType = viewType;
        }

        public void setItems(List<KeyValuePair<Integer, String>> items) {

            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6808, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6809, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            super.notifyDataSetChanged();
        }

        public void setSelectedId(int selectedId) {
            if (PatchProxy.proxy(new Object[]{new Integer(selectedId)}, this, changeQuickRedirect, false, 6810, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        public int getKeyAt(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6811, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Fails on a null item, since getKey is called on whatever getItem returns.
            return ((KeyValuePair<Integer, String>) getItem(i)).getKey();
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6812, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6813, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so an id follows the position, not the item, across
            // setItems.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 6814, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            // Rows are inflated once and then reused through the ViewHolder stored as the view's
            // tag.
            if (view == null) {
                holder = new ViewHolder();
                View rootView = LayoutInflater.from(context).inflate(R.layout.ask_vw_item_grid_choose_grade, null);
                holder.label = (TextView) rootView.findViewById(R.id.ask_tv_item_grid);
                view = rootView;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final KeyValuePair<Integer, String> item = items.get(i);
            // A null entry yields an empty placeholder view instead of a labelled cell.
            if (item == null) {
                return new View(context);
            }
            holder.label.setText(item.getValue());
            // Selection is matched by key, not position. With items keyed 20 and 30 and selectedId
            // 30, only the second cell gets the pressed background and skin_bt_11 text.
            if (item.getKey() == selectedId) {
                holder.label.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.skin_dialog_choose_grade_item_bg_p));
                holder.label.setTextColor(getContext().getResources().getColor(R.color.skin_bt_11));
            } else {
                holder.label.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.skin_dialog_choose_grade_item_bg));
                holder.label.setTextColor(getContext().getResources().getColorStateList(R.color.skin_selectable_text_color));

            }
            return view;
        }

        public class ViewHolder {

            public static ChangeQuickRedirect changeQuickRedirect;

            private TextView label;

            private ViewHolder() {
            }
        }
    }

}
