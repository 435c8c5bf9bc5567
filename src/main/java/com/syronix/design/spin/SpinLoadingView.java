/*
 * A loading indicator that inflates its layout into a caller's root view and shows a
 * frame-animated ImageView. It can reposition the image to sit vertically centered in the screen
 * space below the root's top. bindRootView must run first: it sets rootView and loadingImageView,
 * which showLoading, dismissLoading and stopLoadingAnimation use without null checks. showLoading
 * runs showTask at once, or after 30 ms in MODE_WHITE. showTask starts the animation and reveals
 * the image only if rootView is visible at that moment. dismissLoading cancels a pending showTask,
 * stops the animation, hides the root and detaches it. Every method except the two getters first
 * defers to PatchProxy.proxy.
 */
package com.syronix.design.spin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;

public class SpinLoadingView extends BaseLoadingView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Found by id uslv_loading_iv in bindRootView and kept GONE until showTask reveals it.
     */
    protected ImageView loadingImageView;
    private int spinState = 0;
    /**
     * Window y of rootView from the last repositioning; it starts at 0, so a root already at y 0
     * is treated as unchanged on the first call.
     */
    private int lastTop;
    /**
     * Reused buffer for getLocationInWindow, with x at index 0 and y at index 1.
     */
    private int[] windowLocation = new int[2];
    /**
     * Throttles setLayoutSelfCenter to at most one repositioning per 10 ms.
     */
    private long lastLayoutTime;
    private int loadingMode;

    public SpinLoadingView(Context context) {
        super(context);
    }

    @Override
    public void bindRootView(ViewGroup rootView, int loadingMode) {
        if (PatchProxy.proxy(new Object[]{rootView, new Integer(loadingMode)}, this,
                changeQuickRedirect, false, 11735, new Class[]{ViewGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.loadingMode = loadingMode;
        // With attachToRoot true, inflate returns the passed group itself, so this.rootView
        // becomes the caller's group rather than the inflated child.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), rootView, true);
        if (loadingMode == SpinHelper.MODE_WHITE) {
            this.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }
        loadingImageView = this.rootView.findViewById(R.id.uslv_loading_iv);
        loadingImageView.setVisibility(View.GONE);
    }

    /**
     * @return layout of the loading view
     */
    public int getLayoutId() {
        // An overriding layout must still contain uslv_loading_iv, because bindRootView looks it
        // up and uses it at once.
        return R.layout.uxc_spin_loading_view;
    }

    @Override
    public void showLoading(Object... params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 11736,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Other modes show synchronously; only MODE_WHITE goes through the message queue.
        if (loadingMode == SpinHelper.MODE_WHITE) {
            //白屏loading，延迟30ms显示
            rootView.postDelayed(showTask, 30);
        } else {
            showTask.run();
        }
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11737, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        //dismiss后不要显示loading
        rootView.removeCallbacks(showTask);
        loadingImageView.clearAnimation();
        // rootView stays GONE after this, so later showLoading calls do nothing unless it is made
        // visible again.
        rootView.setVisibility(View.GONE);
        stopLoadingAnimation();
        ViewUtils.removeFromParent(rootView);
    }

    /**
     * @param topMargin the distance to loadingview.view
     */
    @Override
    public void setLayoutMarginTop(int topMargin) {
        if (PatchProxy.proxy(new Object[]{new Integer(topMargin)}, this, changeQuickRedirect, false, 11739,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingImageView == null) {
            return;
        }
        // Rules pin the image to top center, so topMargin is measured from the parent top; with
        // any other layout params this call has no effect.
        if (loadingImageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingImageView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.setMargins(0, topMargin, 0, 0);
            loadingImageView.setLayoutParams(lp);
        }
    }

    /**
     * 测量自身位置，调整 loading 位置
     */
    @Override
    public void setLayoutSelfCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11740, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.setLayoutSelfCenter();
        if (loadingImageView == null) {
            return;
        }
        // Calls less than 10 ms apart are dropped, and the timestamp advances only on calls that
        // pass.
        if (System.currentTimeMillis() - lastLayoutTime < 10) {
            return;
        }
        lastLayoutTime = System.currentTimeMillis();
        rootView.getLocationInWindow(windowLocation);
        if (lastTop == windowLocation[1]) {
            //位置没有变化，不需要重新布局
            return;
        }
        lastTop = windowLocation[1];
        //高度减去自身距离顶部的长度，减去loading的高度得到上下剩余的高度求平均
        int calculatHeight = (DensityUtils.getScreenHeight() - windowLocation[1] - loadingImageView.getMeasuredHeight()) / 2;
        setLayoutMarginTop(calculatHeight);
    }

    @Override
    public View getLoadingView() {
        return loadingImageView;
    }


    @Override
    public void startLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11741, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        SpinHelper.startImageAnimation(loadingImageView, R.drawable.uxc_spin_loading_rect_animlist);
    }

    @Override
    public void stopLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11742, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        SpinHelper.stopImageAnimation(loadingImageView);
        // This also clears any view Animation, which is separate from the background frame
        // animation.
        loadingImageView.clearAnimation();
    }

    @Override
    public void onDetachedWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedWindow();
    }

    /**
     * One shared instance, so dismissLoading's removeCallbacks can cancel a show posted by
     * showLoading.
     */
    Runnable showTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }
            // A root that is hidden when the task runs shows neither the animation nor the image.
            if (rootView.getVisibility() == View.VISIBLE) {
                startLoadingAnimation();
                loadingImageView.setVisibility(View.VISIBLE);
            }
        }
    };
}
