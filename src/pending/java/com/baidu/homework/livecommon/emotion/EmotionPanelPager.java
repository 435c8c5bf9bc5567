/*
 * Paged emoji picker. initData splits a list of drawable ids into pages, builds one GridView per
 * page up front, shows the grids in a ViewPager and keeps the PageIndicator in step with the
 * selected page. Each page has mPagenum cells: the last is a delete button, and the rest show
 * mPagenum - 1 emotions in order, padded with transparent blanks on the final page. Grid clicks
 * are mapped back to a delete action or to an index into the id list, then passed to the
 * OnPagerItemClickListener.
 */
package com.baidu.homework.livecommon.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework_livecommon.R;

import java.util.ArrayList;

public class EmotionPanelPager extends LinearLayout {
    public ViewPager mViewPager;                //页卡内容
    PageIndicator mCirlePageIndicator;
    GridView[] mGridViews;                      //gridview数组

    /**
     * Cells per page, delete cell included; the default of 28 cells in 7 columns gives four rows
     * holding 27 emotions.
     */
    private int mPagenum = 28;
    private int mNumColumns = 7;

    OnPagerItemClickListener mOnPagerItemClickListener;
    ArrayList<Integer> mEmotionDrawableIds = new ArrayList<>();

    public EmotionPanelPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmotionPanelPager(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_emotion_page, this);
        mViewPager = findViewById(R.id.viewpager);
        mCirlePageIndicator = findViewById(R.id.indicator);
        // Hidden until initData knows the page count.
        mCirlePageIndicator.setVisibility(GONE);
        mCirlePageIndicator.setPaintColor(0xffbebebe, 0xff45b7ff);
        mCirlePageIndicator.setRadius(3);
    }

    /**
     * Call before initData: the page count is fixed there, while the grid adapters read this value
     * on every call.
     */
    public void setPagenum(int pagenum) {
        mPagenum = pagenum;
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void initData(ArrayList<Integer> emotionDrawableIds) {
        // Loads only once; the filled id list serves as the flag, so an empty list leaves the
        // pager open to a later call.
        if (isDataInited()) {
            return;
        }

        mEmotionDrawableIds.addAll(emotionDrawableIds);

        // Float division rounds partial pages up: 60 ids with 27 per page gives 60 / 27 = 2.22, so
        // 3 pages.
        int pageSize = (int) Math.ceil(mEmotionDrawableIds.size() / ((float) (mPagenum - 1)));   //页数
        mCirlePageIndicator.setPageCount(pageSize);
        mCirlePageIndicator.setCurrentPage(0);
        mCirlePageIndicator.setVisibility(VISIBLE);

        mGridViews = new GridView[pageSize];

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < pageSize; i++) {
            View view = inflater.inflate(R.layout.common_emotion_page_item, null);
            GridView grid = view.findViewById(R.id.page_item_grid);
            grid.setNumColumns(mNumColumns);
            grid.setAdapter(new EmotionGridAdapter(i));
            grid.setOnItemClickListener(mGridItemClickListener);
            mGridViews[i] = grid;
        }
        mViewPager.setAdapter(new EmotionPagerAdapter());
        // Keeps the indicator dot on the page the user swipes to.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCirlePageIndicator.setCurrentPage(position);
            }
        });
    }

    public boolean isDataInited() {
        return mEmotionDrawableIds.size() > 0;
    }

    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mOnPagerItemClickListener != null) {
                EmotionGridAdapter emotionGridAdapter = (EmotionGridAdapter) parent.getAdapter();
                // The delete cell is tested first; blank filler cells fall through and are
                // ignored.
                if (emotionGridAdapter.isDeleteItem(position)) {
                    mOnPagerItemClickListener.onDeleteClick();
                } else if (!emotionGridAdapter.isBlankItem(position)) {
                    int emotionIndex = emotionGridAdapter.getEmotionIndex(position);
                    mOnPagerItemClickListener.onEmotionClick(emotionIndex);
                }
            }
        }
    };

    /**
     * Serves the prebuilt grids; because instantiateItem returns the grid itself, isViewFromObject
     * can compare by identity.
     */
    public class EmotionPagerAdapter extends PagerAdapter {
        EmotionPagerAdapter() {}

        @Override
        public int getCount() {
            return mGridViews.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mGridViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mGridViews[position], 0);
            return mGridViews[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        mOnPagerItemClickListener = onPagerItemClickListener;
    }

    public interface OnPagerItemClickListener {
        void onDeleteClick();

        void onEmotionClick(int emotionIndex);
    }

    public class EmotionGridAdapter extends BaseAdapter {
        private int mPageIndex = 0;

        public EmotionGridAdapter(int pageIndex) {
            mPageIndex = pageIndex;
        }

        public boolean isDeleteItem(int position) {
            // The last cell of every page is the delete button, whatever the list length.
            return position == mPagenum - 1;
        }

        public boolean isBlankItem(int position) {
            // Cells past the end of the list pad the final page: with 60 ids, page index 2
            // position 10 maps to 64 and is blank.
            return getEmotionIndex(position) >= mEmotionDrawableIds.size();
        }

        public int getEmotionIndex(int position) {
            // Each page covers mPagenum - 1 emotions, so page index 2 position 10 with 28 cells
            // maps to 2 * 27 + 10 = 64.
            return mPageIndex * (mPagenum - 1) + position;
        }

        @Override
        public int getCount() {
            // Every page, the last included, reports the full cell count so the delete button
            // keeps its place.
            return mPagenum;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns a drawable resource id, which getView casts back to Integer.
            if (isDeleteItem(arg0)) {
                return R.drawable.emotion_delete_icon;
            }
            if (isBlankItem(arg0)) {
                return R.drawable.transparent;
            }
            return mEmotionDrawableIds.get(getEmotionIndex(arg0));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new square cell sized by the item-height dimension on each call, with the
            // image filling the padded area.
            ImageView imageView = new ImageView(getContext());
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getResources().getDimensionPixelSize(R.dimen.common_emotion_item_view_height),
                    getResources().getDimensionPixelSize(R.dimen.common_emotion_item_view_height));
            relativeLayout.setLayoutParams(layoutParams);
            int padding = getResources().getDimensionPixelSize(R.dimen.common_emotion_item_view_padding);
            relativeLayout.setPadding(padding, padding, padding, padding);
            imageView.setImageResource((Integer) getItem(position));
            RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(imageViewLayoutParams);
            relativeLayout.addView(imageView);
            return relativeLayout;
        }
    }
}
