/*
 * Bottom-bar tab icon that stacks a static ImageView, a Lottie view for the tab's select animation
 * and a second Lottie view for the home tab's slide-to-top and return animations, and switches
 * which of them is visible. setPosition picks the static icon and, for position 0, starts loading
 * the home animation. showTabAnim, setSelected, setIconSlideToTop and restoreIconSlideStatus then
 * toggle visibility. They share the flags isShowLottie, isLoadlottie and playedAnimation, plus
 * mCurrentSelectedStatus, which decide whether an animation or the static icon is drawn.
 */
package com.baidu.homework.activity.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.syronix.airclass.R;

/**
 * 自定义Lottie容器，Lottie未加载完成时显示普通icon
 */
public class LottieRelativeLayout extends RelativeLayout {
    private ImageView mIv;
    private LottieAnimationView mLottie;
    private LottieAnimationView mLottie_totop;
    /**
     * Values for mCurrentSelectedStatus and for the argument of restoreIconSlideStatus.
     */
    public static final int UNSELECTED = 0;
    public static final int SELECTED_DEFAULT = 1;
    public static final int SELECTED_TOTOP = 2;
    /**
     * Arguments of setIconSlideToTop. They overlap in value with the status constants above:
     * IN_TOTOP equals UNSELECTED and OUT_TOTOP equals SELECTED_DEFAULT, so the two sets must not
     * be mixed.
     */
    public static final int IN_TOTOP = 0;
    public static final int OUT_TOTOP = 1;
    private int mPosition;
    /**
     * Master switch for every animation path. While it is false, loadlottie returns at once and
     * showTabAnim, setIconSlideToTop and restoreIconSlideStatus fall back to the static icon.
     */
    private boolean isShowLottie = false;
    /**
     * Set true only inside the asynchronous composition callback. Until the asset has parsed,
     * callers keep seeing the static icon and may request the load again.
     */
    private boolean isLoadlottie;
    /**
     * Becomes true the first time the select animation plays; restoreIconSlideStatus requires it
     * before showing the Lottie view instead of the entry icon.
     */
    private boolean playedAnimation;
    private boolean mIsTablet;

    private Context mContext;
    /**
     * Static icons indexed by tab position; setPosition ignores positions at or past the end of
     * this array.
     */
    private int[] mIconRess = new int[]{
            R.drawable.common_icon_tab_entry, R.drawable.common_icon_tab_my_course, R.drawable.common_icon_tab_user};  //首页，课程，我的

    private int[] mIconOrigalRess = new int[]{
            R.drawable.common_icon_tab_entry, R.drawable.common_icon_tab_my_course, R.drawable.common_icon_tab_user}; //首页，课程，我的

    /**
     * Phone animation assets indexed by tab position, with one more entry than the icon arrays;
     * loadlottie indexes it directly by position.
     */
    private String[] mLotties = new String[]{
            "anim/breakthough_bottombar/lottie_icon_tab_entry.json",
            "anim/breakthough_bottombar/lottie_icon_tab_course.json",
            "anim/breakthough_bottombar/lottie_icon_tab_find.json",
            "anim/breakthough_bottombar/lottie_icon_tab_user.json"};
    private String[] mOrigalLotties = new String[]{
            "anim/breakthough_bottombar/lottie_icon_tab_entry.json",
            "anim/breakthough_bottombar/lottie_icon_tab_course.json",
            "anim/breakthough_bottombar/lottie_icon_tab_user.json"};
    /**
     * A value of -1 means no slide state has been recorded yet. The status only affects
     * showTabAnim, and only on the home tab when it equals SELECTED_TOTOP.
     */
    private int mCurrentSelectedStatus = -1;
    private void init() {
        mContext = getContext();
        // Inflating with this as root attaches the layout, so the lookups below find the children
        // inside this container.
        View view = View.inflate(getContext(), R.layout.breakthrough_index_lottie_layout, this);
        mIv = view.findViewById(R.id.icon);
        mLottie = view.findViewById(R.id.lottie);
        mLottie_totop = view.findViewById(R.id.lottie_totop);
        isLoadlottie = false;
    }

    public LottieRelativeLayout(Context context) {
        super(context);
        init();
    }

    public LottieRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * For example, setPosition(1, false) shows mIconRess[1], the course icon, and loads nothing
     * yet; setPosition(0, ...) also starts loading the home animation. A position of 3 or more
     * leaves the current image unchanged.
     */
    public void setPosition(int position, boolean isTablet) {
        this.mPosition = position;
        this.mIsTablet = isTablet;
        // 对数组做越界检查
        if (isTablet) {
            if (position < mIconOrigalRess.length) {
                mIv.setImageResource(mIconOrigalRess[position]);
            }
        } else {
            if (position < mIconRess.length) {
                mIv.setImageResource(mIconRess[position]);
            }
        }
        if (position == 0 && !isLoadlottie) { //首页才初始化首页的Lottie动画，其他的在点击时获取Lottie动画
            loadlottie(position);
        }
    }

    public void showTabAnim(boolean isIn, int position) {
        // On the home tab after a slide to top, the slide-to-top icon takes priority over any
        // select animation. The call only redraws that icon and returns, whatever isIn is.
        if (mPosition == 0 && mCurrentSelectedStatus == SELECTED_TOTOP) {
            restoreIconSlideStatus(SELECTED_TOTOP);
            return;
        }
        mLottie_totop.setVisibility(GONE);
        if (!isShowLottie) {
            mLottie.setVisibility(GONE);
            mIv.setVisibility(VISIBLE);
            return;
        }
        // On entry, a parsed animation restarts from frame 0. An unparsed one keeps the static
        // icon visible while it loads, so the first selection may show no animation.
        if (isIn) { //加载Lottie
            if (!isLoadlottie) {
                mLottie.setVisibility(GONE);
                mIv.setVisibility(VISIBLE);
                loadlottie(position);
            } else {
                playedAnimation = true;
                mIv.setVisibility(GONE);
                mLottie.setVisibility(VISIBLE);
                if (mLottie.isAnimating()) {
                    mLottie.cancelAnimation();
                }
                mLottie.setProgress(0f);
                mLottie.playAnimation();
            }

        } else {
            // When leaving, the Lottie view is shown rather than the icon, and a load is still
            // requested so a later entry can animate.
            mLottie.setVisibility(VISIBLE);
            mIv.setVisibility(GONE);
            if (!isLoadlottie) {
                loadlottie(position);
            }
        }
    }

    private void loadlottie(int position) {
        if (!isShowLottie) {
            return;
        }
        String url;
        if (mIsTablet) {
            url = mOrigalLotties[position];
        } else {
            url = mLotties[position];
        }
        // Parsing runs asynchronously; the composition is attached and the flag set only once this
        // listener fires. Failures are not handled here, so on a failed parse the flag stays
        // false.
        LottieCompositionFactory.fromAsset(mContext, url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                mLottie.setComposition(composition);
                isLoadlottie = true;
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselection stops the animation and returns to the static icon before the base class
        // updates its selected state. Selecting changes no visibility here; showTabAnim handles
        // that.
        if (!selected) {
            mIv.setVisibility(VISIBLE);
            if (mLottie.isAnimating()) {
                mLottie.cancelAnimation(); //停止动画
            }
            mLottie.setVisibility(GONE);
        }
        super.setSelected(selected);
    }

    public void setIconSlideToTop(int type) {
        // For example, IN_TOTOP (0) records SELECTED_TOTOP (2) and OUT_TOTOP (1) records
        // SELECTED_DEFAULT (1). Any other type also records SELECTED_DEFAULT but changes no view.
        mCurrentSelectedStatus = (type == IN_TOTOP) ? SELECTED_TOTOP : SELECTED_DEFAULT;
        if (type == IN_TOTOP) {
            if (isShowLottie) {
                //滑回顶部
                mLottie_totop.setAnimation("anim/breakthough_bottombar/lottie_entry_totop.json");
                if (mLottie_totop.isAnimating()) {
                    mLottie_totop.cancelAnimation();
                }
                mLottie_totop.setProgress(0f);
                mLottie_totop.playAnimation();
                // At start the listener hides the other two views. At end it replaces the
                // transition with the static slide-to-top icon, matching what
                // restoreIconSlideStatus draws for SELECTED_TOTOP.
                mLottie_totop.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLottie_totop.setVisibility(VISIBLE);
                        mIv.setVisibility(GONE);
                        mLottie.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
                        showImageViewIcon();
                    }
                });
            } else {
                mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
                showImageViewIcon();
            }
        } else if (type == OUT_TOTOP) {//滑回底部
            if (isShowLottie) {
                mLottie_totop.setAnimation("anim/breakthough_bottombar/lottie_entry_returntop.json");
                if (mLottie_totop.isAnimating()) {
                    mLottie_totop.cancelAnimation();
                }
                mLottie_totop.setProgress(0f);
                mLottie_totop.playAnimation();
                // Same pattern for the return animation, which ends on the entry icon instead.
                mLottie_totop.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLottie_totop.setVisibility(VISIBLE);
                        mIv.setVisibility(GONE);
                        mLottie.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIv.setImageResource(R.drawable.common_icon_tab_entry);
                        showImageViewIcon();
                    }
                });
            } else {
                showImageViewIcon();
                mIv.setImageResource(R.drawable.common_icon_tab_entry);
            }
        }

    }

    private void showImageViewIcon() {
        mLottie_totop.setVisibility(GONE);
        mLottie.setVisibility(GONE);
        mIv.setVisibility(VISIBLE);
    }

    /**
     * 只有首页才需要进行恢复
     */
    public void restoreIconSlideStatus(int currentSelectedPosition) {
        // UNSELECTED leaves the recorded status untouched and only hides the slide animation view,
        // so a later showTabAnim still sees the earlier state.
        if (currentSelectedPosition != UNSELECTED) {
            this.mCurrentSelectedStatus = currentSelectedPosition;
        }
        if (currentSelectedPosition == UNSELECTED) {
            mLottie_totop.setVisibility(GONE);
        } else if (currentSelectedPosition == SELECTED_TOTOP) {
            mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
            showImageViewIcon();
        } else if (currentSelectedPosition == SELECTED_DEFAULT) {
            mLottie_totop.setVisibility(GONE);
            // Shows the Lottie view where its last play stopped, but only if animations are
            // enabled, parsed and already played once; otherwise the entry icon is restored.
            if (isShowLottie && isLoadlottie && playedAnimation) {
                mIv.setVisibility(GONE);
                mLottie.setVisibility(VISIBLE);
            } else {
                mIv.setVisibility(VISIBLE);
                mIv.setImageResource(R.drawable.common_icon_tab_entry);
                mLottie.setVisibility(GONE);
            }
        }

    }

}
