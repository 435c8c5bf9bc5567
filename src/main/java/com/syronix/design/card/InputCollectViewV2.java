/*
 * Shows a collect button in a card input row, using the v2 layout and v2 collect drawables, and
 * switches its icon and text color by view type. initView loads the layout named by getLayoutId
 * and sets the collect item's first icon, text and color. refreshView later records the type and
 * replaces the icon, text and color.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;

public class InputCollectViewV2 extends InputCollectView implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    String TAG = "InputCollectViewV2";

    public InputCollectViewV2(Context context) {
        super(context);
    }

    public InputCollectViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputCollectViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // Each overriding method first asks PatchProxy through changeQuickRedirect; when the
        // result reports isSupported, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{
                context
        }, this, changeQuickRedirect, false, 11211, new Class[]{
                Context.class
        }, Void.TYPE).isSupported) {
            return;
        }

        super.initView(context, getLayoutId());
        likeViewHolder.initItem(R.drawable.uxc_card_bar_item_collect_v2, "111", R.color.c1_3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.uxc_card_input_item_view_v2;
    }

    @Override
    public void refreshView(int type, String collectionStr) {
        if (PatchProxy.proxy(new Object[]{
                new Integer(type), collectionStr
        }, this, changeQuickRedirect, false, 11212, new Class[]{
                Integer.TYPE, String.class
        }, Void.TYPE).isSupported) {
            return;
        }

        this.curViewType = type;
        // Only type 1 restores the same icon and c1_3 color that initView sets; every other value,
        // including 0, uses the collect_ed drawable with f_4.
        if (type == 1) {
            likeViewHolder.updateItem(R.drawable.uxc_card_bar_item_collect_v2, collectionStr, R.color.c1_3);
        } else {
            likeViewHolder.updateItem(R.drawable.uxc_card_bar_item_collect_ed_v2, collectionStr, R.color.f_4);
        }
    }
}
