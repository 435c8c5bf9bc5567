/*
 * Shows the input card's like item with its own layout and icons. initView sets up the base view
 * with this class's layout id and gives the like item its not-liked look. refreshView then
 * switches the icon and text color between the not-liked and liked states and shows the given
 * count.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syronix.design.R;

/**
 * 有点赞功能
 */
public class InputLikeViewV2 extends InputLikeView implements View.OnClickListener {

    public InputLikeViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public InputLikeViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLikeViewV2(Context context) {
        super(context);
    }

    String TAG = "InputLikeViewV2";

    @Override
    public void initView(Context context) {
        // Passes the overridden layout id, so the base setup works with this variant's layout
        // rather than its own default.
        super.initView(context,getLayoutId());
        likeViewHolder.initItem(R.drawable.uxc_card_bar_item_dianzan_n_v2, "111", R.color.c1_3);
    }

    @Override
    public int getLayoutId(){
        return R.layout.uxc_card_input_item_view_v2;
    }


    @Override
    public void refreshView(int viewType , String likeNum) {
        // Keeps the type in the inherited field. Any value other than 1, for example 0 or 2, falls
        // to the liked icon with color c6_1.
        this.curViewType = viewType ;
        // 1 = not yet liked
        if(curViewType == 1 ){
            likeViewHolder.updateItem(R.drawable.uxc_card_bar_item_dianzan_n_v2, likeNum , R.color.c1_3 );
        }else {
            likeViewHolder.updateItem(R.drawable.uxc_card_bar_item_dianzan_ed_v2, likeNum , R.color.c6_1 );
        }
    }

}
