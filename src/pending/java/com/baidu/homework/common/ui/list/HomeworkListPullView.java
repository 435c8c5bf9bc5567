/*
 * A ListPullView whose initView first runs the parent setup, then shrinks mUpRefreshContainer to
 * wrap its content in both directions and turns on pull-down with the same animation drawable
 * passed for both drawable arguments.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homeworkcommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeworkListPullView extends ListPullView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeworkListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkListPullView(Context context) {
        super(context);
    }

    public HomeworkListPullView(Context context, boolean needLoadMore) {
        super(context, needLoadMore);
    }

    protected View mBallView;

    protected View mBezierView;

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.initView runs first so that the later changes to the container override whatever
        // the parent set.
        super.initView();
        // The cast throws ClassCastException unless the container's params are
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mUpRefreshContainer.getLayoutParams();
        llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mUpRefreshContainer.setLayoutParams(llp);
        setCanPullDown(true, R.drawable.common_listview_airclass_pull_anim,
                R.drawable.common_listview_airclass_pull_anim);

    }

}
