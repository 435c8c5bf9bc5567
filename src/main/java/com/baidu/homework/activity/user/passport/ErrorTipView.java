/*
 * A LinearLayout that inflates view_error_tip into itself and shows an error message that slides
 * in from the top and slides out 3 seconds later. All three constructors run init, which finds the
 * text view and loads the in and out animations once. show sets the text, starts the in animation
 * and schedules hide, which plays the out animation and then sets the text GONE.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.usercenter.R;

public class ErrorTipView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnimationSet mErrorTipVisibleAnim, mErrorTipGoneAnim;
    private TextView mErrorTipTv;
    
    public ErrorTipView(Context context) {
        super(context);
        init();
    }
    
    public ErrorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public ErrorTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1565, new Class[0], void.class).isSupported) {
            return;
        }
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_error_tip, this, true);
        mErrorTipTv = root.findViewById(R.id.verify_error_tip_tv);
        // Both animation resources must have a set root, since the loaded animation is cast to
        // AnimationSet.
        mErrorTipVisibleAnim = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_in_top);
        mErrorTipGoneAnim = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_out_top);
    }
    
    public void show(String tipMessage) {
        if (PatchProxy.proxy(new Object[]{tipMessage}, this, changeQuickRedirect, false, 1566, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // getContext() must be an Activity here or the cast fails; on tablets the text gets extra
        // padding of 40dp on top, 20dp on the sides and 8dp at the bottom.
        if (ScreenUtils.isPad((Activity) getContext())) {
            mErrorTipTv.setPadding(DensityUtils.dp(20.0f), DensityUtils.dp(40.0f), DensityUtils.dp(20.0f), DensityUtils.dp(8.0f));
        }
        mErrorTipTv.setText(tipMessage);
        mErrorTipTv.setVisibility(View.VISIBLE);
        mErrorTipTv.startAnimation(mErrorTipVisibleAnim);
        // Every show posts its own hide after 3000 ms, so if show is called again within that
        // time, the earlier timer hides the newer message sooner.
        mErrorTipTv.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1568, new Class[0], void.class).isSupported) {
                    return;
                }
                hide();
            }
        }, 3000);
    }
    
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1567, new Class[0], void.class).isSupported) {
            return;
        }
        if (mErrorTipTv != null) {
            mErrorTipTv.startAnimation(mErrorTipGoneAnim);
            // The listener is attached just after the animation starts, which is still before it
            // ends, so onAnimationEnd turns the text GONE; the view stays VISIBLE while it slides
            // out.
            mErrorTipGoneAnim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1569, new Class[]{Animation.class}, void.class).isSupported) {
                        return;
                    }
                    mErrorTipTv.setVisibility(View.GONE);
                }
            });
        }
    }
}
