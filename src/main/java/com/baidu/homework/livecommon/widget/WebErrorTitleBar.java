/*
 * Provides a full-width title bar for a web error page. Its back button finishes the hosting
 * activity, and the bar consumes every touch that reaches it so the touch is not passed on. Bars
 * are created only through WebErrorTitleBarBuilder. attachTo posts work to the target group that
 * removes an earlier bar, adds a new one and applies the title. setTitle stores a title, falling
 * back to a default text, and pushes it to a bar that is already attached. dismiss posts the
 * removal of the bar from its current parent.
 */
package com.baidu.homework.livecommon.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网页无法打开-访问错误页 专用的TitleBar
 */
@Deprecated
public class WebErrorTitleBar extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View btnBack;
    private TextView tvTitle;

    /**
     * This constructor is private, so only WebErrorTitleBarBuilder.attachTo creates instances.
     */
    private WebErrorTitleBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated with attachToRoot false and then added explicitly, which keeps
        // its own root view as the single child of this frame.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.titlebar_web_error_decr, this, false));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // These params replace any the bar had; when a parent adds the bar, they make it span the
        // parent's width at its content height.
        setLayoutParams(lp);

        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);

        btnBack.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8136, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // ActivityUtils.isActivityFinishing guards against finishing an activity that is
                // already finishing.
                Activity activity = ActivityUtils.getActivity(v);
                if (ActivityUtils.isActivityFinishing(activity) == false) {
                    activity.finish();
                }
            }
        });
        // 拦截MotionEvent
        setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches on the bar itself. Child views such as the back
                // button are dispatched to first, so they still receive their clicks.
                return true;
            }
        });
    }

    private void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 8134, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title leaves the text view untouched, including its current visibility.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Holds the title and the single bar this builder last attached. errorBar stays null until the
     * posted attach work has run.
     */
    public static class WebErrorTitleBarBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WebErrorTitleBar errorBar;
        private String title;

        public static WebErrorTitleBarBuilder create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8137, new Class[0], WebErrorTitleBarBuilder.class);
            if (result.isSupported) {
                return (WebErrorTitleBarBuilder) result.result;
            }
            return new WebErrorTitleBarBuilder();
        }

        public WebErrorTitleBarBuilder setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 8138, new Class[]{String.class}, WebErrorTitleBarBuilder.class);
            if (result.isSupported) {
                return (WebErrorTitleBarBuilder) result.result;
            }
            // Example: setTitle(null) or setTitle("") stores "网页无法打开". If no bar exists yet, the
            // stored title waits for applyTitle after attach.
            this.title = !TextUtils.isEmpty(title) ? title : "网页无法打开";
            if (errorBar != null) {
                errorBar.setTitle(this.title);
            }
            return this;
        }

        private void applyTitle() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8139, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Inside the builder this calls the builder's own setTitle, not the bar's. A title
            // that was never set is therefore normalised to the default text before reaching the
            // bar, so an attached bar always shows some title.
            setTitle(title);
        }

        /**
         * 添加
         */
        public WebErrorTitleBarBuilder attachTo(final ViewGroup viewGroup) {
            // The returned builder allows chaining. The real work is deferred through post, so
            // errorBar is still null when this returns.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 8140, new Class[]{ViewGroup.class}, WebErrorTitleBarBuilder.class);
            if (result.isSupported) {
                return (WebErrorTitleBarBuilder) result.result;
            }
            if (viewGroup == null) {
                return this;
            }
            viewGroup.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8145, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Removing before adding means repeated attachTo calls on the same group
                    // replace the bar rather than stack bars, because each removal takes out the
                    // first bar found.
                    removeExisting(viewGroup);
                    // errorBar is assigned only here. A dismiss call made before this runnable
                    // executes sees null and does nothing.
                    errorBar = new WebErrorTitleBar(viewGroup.getContext());
                    viewGroup.addView(errorBar);
                    applyTitle();
                }
            });
            return this;
        }

        private void removeExisting(ViewGroup viewGroup) {
            if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 8141, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            // The filter matches by type, so any WebErrorTitleBar child counts, not only the one
            // this builder created.
            ViewGroupUtils.removeMatchingChild(viewGroup, new ViewGroupUtils.ViewFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean matches(View v) {
                    return v instanceof WebErrorTitleBar;
                }
            });
        }

        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8142, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (errorBar == null) {
                return;
            }
            // The removal is posted to the bar's queue. If the bar has already left its parent,
            // getParent gives null and removeMatchingChild returns without effect.
            errorBar.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8146, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    removeExisting((ViewGroup) errorBar.getParent());
                }
            });
        }
    }
}
