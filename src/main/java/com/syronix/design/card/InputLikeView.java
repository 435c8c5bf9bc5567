/*
 * Inflates the layout that the subclass names into this LinearLayout, keeps its icon and count in
 * a CardItemHolder, and handles its own clicks. A click passes the opposite state and a count
 * moved by one to refreshView. Because the click reads curViewType each time, it switches from
 * whatever value the subclass has stored there.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A card's like item: an icon with a count. Type 1 is the state before the click; a click switches
 * the state and moves the count by one. Subclasses give the layout and the look of each state.
 */
public abstract class InputLikeView extends LinearLayout implements View.OnClickListener {
    protected int curViewType = 1;
    protected CardItemHolder likeViewHolder;

    public InputLikeView(Context context) {
        this(context, null);
    }

    public InputLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called before the subclass constructor body or field initialisers run, so getLayoutId
        // must not depend on subclass fields.
        initView(context);
    }

    public void initView(Context context) {
        initView(context, getLayoutId());
    }

    public void initView(Context context, int layoutId) {
        inflate(context, layoutId, this);
        likeViewHolder = new CardItemHolder(this);
        setOnClickListener(this);
    }

    public abstract int getLayoutId();

    public abstract void refreshView(int type, String count);

    @Override
    public void onClick(View v) {
        boolean before = curViewType == 1;
        // In type 1 the click asks for type 2 with the count plus one; otherwise it asks for type
        // 1 with the count minus one, never below 0. For example, "3" in type 2 gives
        // refreshView(1, "2").
        refreshView(before ? 2 : 1, likeViewHolder.stepCount(before ? 1 : -1));
    }
}
