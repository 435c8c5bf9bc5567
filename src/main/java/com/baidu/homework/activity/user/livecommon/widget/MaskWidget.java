/*
 * Blocks touches with an invisible view that consumes every touch event it is offered.
 * MaskController owns the single mask it last created. showMask checks that the container is a
 * RelativeLayout or FrameLayout, removes MaskWidget children through a filter passed to
 * ChildViewUtils, and then adds a new mask. hideMask applies the same filter to the parent of that
 * last mask. Because the constructors are private, only the nested controller can create a mask.
 */
package com.baidu.homework.activity.user.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用来拦截触摸事件的组件，内部没有任何视觉部件
 * <p>
 * 拦截逻辑全部通过重写{@link MaskWidget#dispatchTouchEvent(MotionEvent)}实现
 */
public final class MaskWidget extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MaskWidget(Context context) {
        this(context, null);
    }

    private MaskWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MaskWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true without calling super consumes every event, DOWN included, so the parent
     * keeps the mask as the touch target. Sibling views beneath it get nothing, and no listener or
     * onTouchEvent runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }

    public static class MaskController {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This holds the mask added by the last showMask call. hideMask finds the container
         * through its parent, and the field is not cleared afterwards.
         */
        private MaskWidget maskView;

        /**
         * Unless a patch supplies the result, each call returns a new controller, so controllers
         * share no mask state.
         */
        public static MaskController obtain() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1088, new Class[0], MaskController.class);
            if (proxy.isSupported) {
                return (MaskController) proxy.result;
            }
            return new MaskController();
        }

        public void showMask(ViewGroup container) {
            if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 1089, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            if (container == null) {
                return;
            }
            // Any other container type gets a short toast and no mask.
            if (!(container instanceof RelativeLayout) && !(container instanceof FrameLayout)) {
                Toast.makeText(container.getContext(), "容器须是RelativeLayout|FrameLayout", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The filter runs before the new mask is added, so the new mask cannot match it.
                // The mask is added as the last child, which makes it the first child offered a
                // touch.
                removeMask(container);
                this.maskView = new MaskWidget(container.getContext());
                container.addView(this.maskView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void removeMask(ViewGroup container) {
            if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 1090, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            ChildViewUtils.removeMatchingChildren(container, new ChildViewUtils.ViewFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean matches(View child) {
                    return child instanceof MaskWidget;
                }
            });
        }

        public void hideMask() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1091, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // If this controller has never shown a mask, there is nothing to remove.
            if (this.maskView == null) {
                return;
            }
            try {
                // Once the mask has been detached, getParent() returns null and that null is
                // passed on. Any exception that results is caught below.
                removeMask((ViewGroup) this.maskView.getParent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
