/*
 * A RecyclerPullView that forwards two constructors and declares two protected View fields,
 * mBallView and mBezierView.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HomeworkRecyclerPullView extends RecyclerPullView {

    public HomeworkRecyclerPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkRecyclerPullView(Context context) {
        super(context);
    }

    protected View mBallView;

    protected View mBezierView;

}
