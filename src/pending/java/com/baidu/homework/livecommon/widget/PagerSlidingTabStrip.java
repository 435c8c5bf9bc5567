/*
 * A horizontally scrolling row of text tabs, one per ViewPager page, with a rounded indicator bar
 * drawn under the selected tab that follows the pager's swipe. setViewPager builds the tabs from
 * the page titles, styles them, registers PageListener on the pager and, after the next layout,
 * scrolls the selected tab into view. PageListener writes position and offset into currentPosition
 * and currentPositionOffset, which onDraw reads to place the indicator; on selection it scrolls
 * the strip through mScroller, which computeScroll advances frame by frame. Page events are
 * forwarded to the delegate set by setOnPageChangeListener, and most methods first consult
 * PatchProxy, returning without running their body when it reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    public static final int MOVE_ANIM_TIME = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint indicatorPaint;
    private RectF indicatorRectF;
    /**
     * Indicator edges in tab coordinates before the indicatorLeftRightOffset inset; recomputed on
     * every draw.
     */
    private float lineLeft;
    private float lineRight;
    /**
     * Receives each ViewPager callback after the strip has handled it; null means nothing is
     * forwarded.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    public OnTabClickListener mOnTabClickListener;
    ViewPager mPager;
    /**
     * Number of tabs built by setViewPager; zero until then, which makes scrollToChild and onDraw
     * do nothing.
     */
    private int tabCount;
    private PageListener mPageListener = new PageListener();
    int currentPosition = 0;
    /**
     * Swipe progress toward the next tab: 0 to 1 normally, 0 to 2 when isScroll is set, because
     * PageListener doubles it.
     */
    float currentPositionOffset = 0.0f;
    /**
     * Last first-half offset seen in isScroll mode; onDraw checks it once the offset passes 1.
     */
    float aPositionOffset = 0.0f;
    /**
     * Last target chosen by scrollToChild; a target equal to it is not scrolled to again.
     */
    private int lastScrollX = 0;
    /**
     * The 15 and 2 defaults are dp and are converted to pixels in the constructor before XML
     * attributes can replace them.
     */
    private int tabLeftRightPadding = 15;
    private int indicatorHeight = 2;
    /**
     * Gap between the indicator's bottom and the strip's bottom; this default is not passed
     * through applyDimension, so it stays 12 pixels unless the attribute is set.
     */
    private int indicatorMarTop = 12;
    /**
     * Inset applied to both ends of the indicator, making it narrower than its span by twice this
     * value.
     */
    private int indicatorLeftRightOffset = DensityUtils.dp2px(22.0f);
    private int indicatorColor;
    private int currentTabTextColor;
    /**
     * Typeface style for the selected tab: 1 is Typeface.BOLD, 0 is Typeface.NORMAL.
     */
    private int currentTabTextStyle;
    private int tabTextColor;
    /**
     * Set in sp by the constructor's style branch, then converted to pixels; addTextTab applies it
     * in pixel units.
     */
    private int tabTextSize;
    private int indicatorStartColor;
    private int indicatorEndColor;
    private boolean isGradient;
    /**
     * Selects the two-phase indicator movement in onDraw and makes PageListener double the offset.
     */
    private boolean isScroll;
    private int mRoundX;
    private int mRoundY;
    /**
     * When true the selected tab's text is 16 sp instead of 14 sp.
     */
    private boolean mScaleSelectItem;
    /**
     * Horizontal LinearLayout that is this scroll view's only child; tab i is child i.
     */
    LinearLayout mTabContainer;
    private Scroller mScroller;

    /**
     * Receives the index of a tapped tab after the pager has been asked to show that page.
     */
    public interface OnTabClickListener {
        void onTabClick(int i);
    }

    public class PageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Object[] objArr = {new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7931, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
            if (!patchProxy.isSupported) {
                PagerSlidingTabStrip.this.currentPosition = position;
                PagerSlidingTabStrip pagerSlidingTabStrip = PagerSlidingTabStrip.this;
                // Doubling lets onDraw split one swipe into two phases, e.g. positionOffset 0.75
                // becomes 1.5.
                pagerSlidingTabStrip.currentPositionOffset = pagerSlidingTabStrip.isScroll ? 2.0f * positionOffset : positionOffset;
                // Only a redraw is needed; onDraw recomputes the indicator from the new position
                // and offset.
                PagerSlidingTabStrip.this.invalidate();
                if (PagerSlidingTabStrip.this.mDelegatePageListener != null) {
                    PagerSlidingTabStrip.this.mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    return;
                }
                return;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Object[] objArr = {new Integer(state)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7932, new Class[]{Integer.TYPE}, Void.TYPE);
            if (patchProxy.isSupported) {
                return;
            } else if (PagerSlidingTabStrip.this.mDelegatePageListener != null) {
                // Scroll state changes do not affect the strip; they are only forwarded.
                PagerSlidingTabStrip.this.mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7933, new Class[]{Integer.TYPE}, Void.TYPE);
            if (patchProxy.isSupported) {
                return;
            }
            // Scroll the strip to the new tab first, then restyle all tabs for it.
            PagerSlidingTabStrip.this.scrollToChild(position, true);
            PagerSlidingTabStrip.this.updateTabStyles(position);
            if (PagerSlidingTabStrip.this.mDelegatePageListener != null) {
                PagerSlidingTabStrip.this.mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Builds SavedState from a parcel through createSavedState, and arrays through
         * newSavedStateArray, unless PatchProxy supplies the result.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object createFromParcel(Parcel in) {
                PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7937, new Class[]{Parcel.class}, Object.class);
                return patchProxy.isSupported ? patchProxy.result : createSavedState(in);
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 7936, new Class[]{Integer.TYPE}, Object[].class);
                return patchProxy.isSupported ? (Object[]) patchProxy.result : newSavedStateArray(size);
            }

            public SavedState createSavedState(Parcel in) {
                PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7935, new Class[]{Parcel.class}, SavedState.class);
                return patchProxy.isSupported ? (SavedState) patchProxy.result : new SavedState(in);
            }

            public SavedState[] newSavedStateArray(int size) {
                return new SavedState[size];
            }
        };
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the superclass state first and then the position, the order writeToParcel writes
         * them; changing one order requires changing the other.
         */
        SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Object[] objArr = {dest, new Integer(flags)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7934, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            if (patchProxy.isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPosition);
        }
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0, so every default comes
     * from this body.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the tab container to at least the strip's width;
        // setWillNotDraw(false) ensures onDraw, which paints the indicator, is called.
        setFillViewport(true);
        setWillNotDraw(false);
        if (LiveCommonManager.isClassicStyle()) {
            this.indicatorColor = Color.parseColor("#45b7ff");
            this.currentTabTextColor = Color.parseColor("#333333");
            this.currentTabTextStyle = 1;
            this.tabTextColor = -6710887;
            this.tabTextSize = 14;
        } else {
            this.indicatorColor = Color.parseColor("#00000000");
            this.currentTabTextColor = Color.parseColor("#23212D");
            this.currentTabTextStyle = 0;
            this.tabTextColor = -6710887;
            this.tabTextSize = 15;
        }
        this.indicatorStartColor = Color.parseColor("#1BA5FD");
        this.indicatorEndColor = Color.parseColor("#45CDFF");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Unit 1 is dp and unit 2 is sp: at density 3, indicatorHeight 2 becomes 6 px, and at a
        // scaled density of 3 a text size of 14 becomes 42 px.
        this.indicatorHeight = (int) TypedValue.applyDimension(1, (float) this.indicatorHeight, dm);
        this.tabLeftRightPadding = (int) TypedValue.applyDimension(1, (float) this.tabLeftRightPadding, dm);
        this.tabTextSize = (int) TypedValue.applyDimension(2, (float) this.tabTextSize, dm);
        // Attributes override the defaults above; getDimensionPixelSize already returns pixels, so
        // a set attribute is used without further conversion.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        this.indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, this.indicatorColor);
        this.indicatorStartColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorStartColor, this.indicatorStartColor);
        this.indicatorEndColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorEndColor, this.indicatorEndColor);
        this.isGradient = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsIndicatorisgradient, false);
        this.isScroll = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsIndicatorScroll, false);
        this.indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, this.indicatorHeight);
        this.indicatorMarTop = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorTop, this.indicatorMarTop);
        this.tabLeftRightPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, this.tabLeftRightPadding);
        this.indicatorLeftRightOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstIndicatorLeftRightOffset, this.indicatorLeftRightOffset);
        this.mRoundX = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingRoundX, 0);
        this.mRoundY = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingRoundY, 0);
        this.mScaleSelectItem = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsScaleSelectItem, true);
        a.recycle();
        this.mTabContainer = new LinearLayout(context);
        // Orientation 0 is horizontal, and -1 is MATCH_PARENT in both directions.
        this.mTabContainer.setOrientation(0);
        this.mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(this.mTabContainer);
        this.mScroller = new Scroller(context);
        // initIndicator reads isGradient and the colours, so it must run after the attributes are
        // read.
        initIndicator();
    }

    private void initIndicator() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 7918, new Class[0], Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.indicatorRectF = new RectF();
        if (this.isGradient) {
            // indicatorRectF is still empty here, so this gradient has zero length; onDraw builds
            // a new one from the real bounds on every frame.
            LinearGradient gradient = new LinearGradient(this.indicatorRectF.left, this.indicatorRectF.top, this.indicatorRectF.right, this.indicatorRectF.bottom, new int[]{this.indicatorStartColor, this.indicatorEndColor}, null, Shader.TileMode.CLAMP);
            this.indicatorPaint.setShader(gradient);
        } else {
            this.indicatorPaint.setColor(this.indicatorColor);
        }
    }

    /**
     * The pager must already have an adapter, and every page title must be non-null because
     * toString is called on it.
     */
    public void setViewPager(ViewPager pager) {
        Object[] objArr = {pager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7919, new Class[]{ViewPager.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        this.mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(this.mPageListener);
        // Tabs are rebuilt from scratch in page order, so tab index equals page index.
        this.mTabContainer.removeAllViews();
        this.tabCount = this.mPager.getAdapter().getCount();
        for (int i = 0; i < this.tabCount; i++) {
            addTextTab(i, this.mPager.getAdapter().getPageTitle(i).toString());
        }
        this.currentPosition = this.mPager.getCurrentItem();
        // The current tab is styled now; scrolling to it waits for layout, since tab positions are
        // unknown before then.
        updateTabStyles(this.currentPosition);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 7929, new Class[0], Void.TYPE);
                if (patchProxy.isSupported) {
                    return;
                }
                // One-shot listener: it removes itself on the first layout pass, using the method
                // name that matches the SDK level, then jumps to the current tab without
                // animation.
                if (Build.VERSION.SDK_INT < 16) {
                    PagerSlidingTabStrip.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    PagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                PagerSlidingTabStrip pagerSlidingTabStrip = PagerSlidingTabStrip.this;
                pagerSlidingTabStrip.scrollToChild(pagerSlidingTabStrip.currentPosition, false);
            }
        });
    }

    /**
     * Only one delegate is kept; a new call replaces it and null stops forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mDelegatePageListener = listener;
    }

    private void addTextTab(final int position, String title) {
        Object[] objArr = {new Integer(position), title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7920, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        TextView tab = new TextView(getContext());
        tab.setText(title);
        // Unit 0 is pixels, matching the converted tabTextSize; updateTabStyles, which
        // setViewPager runs right after building the tabs, then resets each tab to 14 or 16 sp.
        tab.setTextSize(0, (float) this.tabTextSize);
        tab.setGravity(17);
        tab.setSingleLine(true);
        tab.setFocusable(true);
        tab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7930, new Class[]{View.class}, Void.TYPE);
                if (patchProxy.isSupported) {
                    return;
                }
                try {
                    // When the page changes, the pager calls PageListener.onPageSelected, which
                    // scrolls and restyles the strip; the tab click listener is told afterwards.
                    // Exceptions here are printed rather than thrown.
                    PagerSlidingTabStrip.this.mPager.setCurrentItem(position);
                    if (PagerSlidingTabStrip.this.mOnTabClickListener != null) {
                        PagerSlidingTabStrip.this.mOnTabClickListener.onTabClick(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tab.setIncludeFontPadding(false);
        tab.setPadding(this.tabLeftRightPadding, 0, this.tabLeftRightPadding, 0);
        this.mTabContainer.addView(tab, position, new LinearLayout.LayoutParams(-2, -1));
    }

    /**
     * Styles every tab in one pass, so the previously selected tab is reset without tracking which
     * it was; sizes use unit 2 (sp), replacing the pixel size from addTextTab, and non-TextView
     * children are skipped.
     */
    private void updateTabStyles(int selectedPosition) {
        Object[] objArr = {new Integer(selectedPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7921, new Class[]{Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        int i = 0;
        while (i < this.tabCount) {
            View v = this.mTabContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (i == selectedPosition) {
                    tab.setTypeface(null, this.currentTabTextStyle);
                    // Fake bold is set whatever currentTabTextStyle is, so the selected tab looks
                    // bold even when its typeface style is 0.
                    tab.getPaint().setFakeBoldText(true);
                    tab.setTextColor(this.currentTabTextColor);
                    if (this.mScaleSelectItem) {
                        tab.setTextSize(2, 16.0f);
                    } else {
                        tab.setTextSize(2, 14.0f);
                    }
                } else {
                    tab.setTypeface(null, 0);
                    tab.getPaint().setFakeBoldText(false);
                    tab.setTextColor(this.tabTextColor);
                    tab.setTextSize(2, 14.0f);
                }
            }
            i++;
        }
    }

    /**
     * Puts the tab at position at the strip's left edge, measured from the first tab. Example: tab
     * 0 at left 10 and tab 2 at left 250 give 240 for position 2, while position 0 uses 10.
     * position must be a valid tab index, and HorizontalScrollView clamps the target to its scroll
     * range.
     */
    public void scrollToChild(int position, boolean smooth) {
        Object[] objArr = {new Integer(position), new Byte(smooth ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7922, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        } else if (this.tabCount != 0) {
            // With no tabs there is no target, which also covers calls made before setViewPager.
            int newScrollX = this.mTabContainer.getChildAt(position).getLeft();
            if (position > 0) {
                newScrollX -= this.mTabContainer.getChildAt(0).getLeft();
            }
            // An unchanged target is skipped, so repeated selections of the same tab do not
            // restart the slow scroll.
            if (newScrollX != this.lastScrollX) {
                this.lastScrollX = newScrollX;
                if (!smooth) {
                    scrollTo(newScrollX, 0);
                } else {
                    smoothScrollToSlow(newScrollX);
                }
            }
        }
    }

    /**
     * Draws the indicator under the current tab, stretched toward the next tab by the swipe
     * offset, then inset at both ends and lifted by indicatorMarTop. Nothing is drawn in the
     * layout editor or when there are no tabs.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7923, new Class[]{Canvas.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (!isInEditMode() && this.tabCount != 0) {
            View currentTab = this.mTabContainer.getChildAt(this.currentPosition);
            this.lineLeft = (float) currentTab.getLeft();
            this.lineRight = (float) currentTab.getRight();
            float offset = this.currentPositionOffset;
            // With no offset, or on the last tab, the indicator spans just the current tab.
            if (offset > 0.0f) {
                int position = this.currentPosition;
                if (position < this.tabCount - 1) {
                    View nextTab = this.mTabContainer.getChildAt(position + 1);
                    if (this.isScroll) {
                        // with isScroll the offset runs 0..2: first the right edge grows, then the left edge follows
                        float scrollOffset = this.currentPositionOffset;
                        // Example with a current tab spanning 0 to 100 and a next tab 80 wide:
                        // offset 0.5 gives a right edge of 140; offset 1.5 gives right 180 and
                        // left 50, and at 2 the left edge reaches 100.
                        if (scrollOffset <= 1.0f) {
                            this.lineRight += ((float) nextTab.getWidth()) * scrollOffset;
                            this.aPositionOffset = this.currentPositionOffset;
                        } else {
                            if (this.aPositionOffset < 1.0f) {
                                this.lineRight = ((float) currentTab.getRight()) + ((float) nextTab.getWidth());
                            }
                            this.lineLeft += (this.currentPositionOffset - 1.0f) * ((float) currentTab.getWidth());
                        }
                    } else {
                        // Both edges move together: for the same tabs, offset 0.5 gives a span of
                        // 50 to 140.
                        this.lineLeft += ((float) currentTab.getWidth()) * offset;
                        this.lineRight += ((float) nextTab.getWidth()) * this.currentPositionOffset;
                    }
                }
            }
            // Example: span 50 to 140, inset 20, height 120, indicatorHeight 6 and indicatorMarTop
            // 12 give a rect from x 70 to 120 and y 102 to 108.
            this.indicatorRectF.left = this.lineLeft + ((float) this.indicatorLeftRightOffset);
            this.indicatorRectF.top = (float) (getHeight() - this.indicatorHeight);
            this.indicatorRectF.top -= (float) this.indicatorMarTop;
            this.indicatorRectF.right = this.lineRight - ((float) this.indicatorLeftRightOffset);
            this.indicatorRectF.bottom = (float) (getHeight() - this.indicatorMarTop);
            if (this.isGradient) {
                // Rebuilt each frame from the rect's top-left to bottom-right corner, so the
                // colours stay stretched across the indicator as it moves.
                this.indicatorPaint.setShader(new LinearGradient(this.indicatorRectF.left, this.indicatorRectF.top, this.indicatorRectF.right, this.indicatorRectF.bottom, new int[]{this.indicatorStartColor, this.indicatorEndColor}, null, Shader.TileMode.CLAMP));
            }
            canvas.drawRoundRect(this.indicatorRectF, (float) this.mRoundX, (float) this.mRoundY, this.indicatorPaint);
        }
    }

    /**
     * Runs once per frame: while mScroller is still moving, the strip jumps to its current
     * position and requests another frame; the superclass then does its own scroll handling.
     */
    @Override
    public void computeScroll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 7924, new Class[0], Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        } else if (this.mScroller.computeScrollOffset()) {
            scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    private void smoothScrollToSlow(int x) {
        Object[] objArr = {new Integer(x)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7925, new Class[]{Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        // Horizontal only, from the current X to x over 1000 ms; invalidate leads to the first
        // computeScroll.
        this.mScroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), 0, 1000);
        invalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Object[] objArr = {state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7926, new Class[]{Parcelable.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        // The state must be the SavedState from onSaveInstanceState or this cast fails; only
        // currentPosition is restored, and the indicator uses it on the next draw.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7927, new Class[0], Parcelable.class);
        if (patchProxy.isSupported) {
            return (Parcelable) patchProxy.result;
        }
        // Wraps the superclass state so both are restored together; writeToParcel stores the
        // position after it.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = this.currentPosition;
        return savedState;
    }

    /**
     * Only one tab click listener is kept; null removes it.
     */
    public void setOnTabClickListener(OnTabClickListener l) {
        this.mOnTabClickListener = l;
    }
}
