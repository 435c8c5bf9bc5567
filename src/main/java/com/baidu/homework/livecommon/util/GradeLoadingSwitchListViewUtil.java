/*
 * Loading-state helper that swaps the parent's loading view for a custom layout holding a Lottie
 * animation and an optional back button. The constructor builds that view with createLoadingView
 * and registers it for LOADING_VIEW. setBackButton and stopAnimation act on the widgets it stored,
 * and release clears the animation and drops the Activity.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradeLoadingSwitchListViewUtil extends LoadingSwitchListViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backImage;
    private LottieAnimationView animationView;
    /**
     * Needed by createLoadingView; release sets it to null, after which createLoadingView returns
     * null.
     */
    private Activity activity;

    public GradeLoadingSwitchListViewUtil(Activity activity, View view, View.OnClickListener onClickListener) {
        super(activity, view, onClickListener);
        // Must be assigned before createLoadingView runs, or that call would see a null activity
        // and return no view.
        this.activity = activity;
        //新增一个loading 加载view
        setCustomView(SwitchListViewUtil.ViewType.LOADING_VIEW, createLoadingView());
    }


    @Override
    public void showView(SwitchListViewUtil.ViewType viewType) {
        if (PatchProxy.proxy(new Object[]{viewType}, this, changeQuickRedirect, false, 7655, new Class[]{SwitchListViewUtil.ViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Behaves exactly as the parent, which hides the content while loading.
        super.showView(viewType);
    }

    /**
     * Each call inflates a new view and overwrites backImage and animationView, so later
     * setBackButton and stopAnimation calls act only on the latest view.
     */
    public View createLoadingView() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7656, new Class[]{}, View.class);
        if (pxr.isSupported) {
            return (View) pxr.result;
        }

        if (activity == null) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.hybrid_layout_primary_loading, null);
        backImage = view.findViewById(R.id.img_back_grade_loading);
        animationView = view.findViewById(R.id.animation_view_grade_loading);
        // Image assets referenced by the animation are looked up in this assets subfolder.
        animationView.setImageAssetsFolder("web_grade_loading/");
        animationView.setVisibility(View.VISIBLE);
        // Playback starts at creation, before the view is shown, so the animation is already
        // running when the loading state appears.
        animationView.playAnimation();
        return view;
    }

    /**
     * 设置返回按钮的状态
     * @param onBackListener 点击事件
     */
    public void setBackButton(boolean isShow, final View.OnClickListener onBackListener){
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), onBackListener}, this, changeQuickRedirect, false, 7657,
                new Class[]{boolean.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if no loading view was created; a null listener leaves the button without a
        // click action.
        if (backImage!=null){
            backImage.setVisibility(isShow?View.VISIBLE:View.GONE);
            backImage.setOnClickListener(onBackListener);
        }
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7658, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (animationView != null){
            // Hides the animation view as well; nothing in this class makes it visible again
            // except creating a new loading view.
            animationView.clearAnimation();
            animationView.setVisibility(View.GONE);
        }
    }
    public void release(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7659, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The animation view is dropped, so a later stopAnimation does nothing; backImage is kept,
        // so setBackButton still works.
        if (animationView != null){
            animationView.clearAnimation();
            animationView = null;
        }
        activity = null;
    }
}
