/*
 * Clamps columns and rowCount to at least 1 before they are used, so the row count below never
 * divides by zero. Each addItems call adds items through MenuView, then recomputes the list height
 * from the adapter's item count. The OK click reaches the host only through a callback set
 * beforehand.
 */
package com.syronix.design.menu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;

import java.util.List;

/**
 * A titled grid menu of toggled items with an OK button; at most rowCount rows show at once and
 * the rest scroll.
 */
public class MoreMenuView extends MenuView {
    private final int columns;
    private final int rowCount;
    private OkButtonCallBack okButtonCallBack;

    /** Told when OK is clicked; the items carry their selection. */
    public interface OkButtonCallBack {
        void onOkClick();
    }

    public MoreMenuView(Context context, int columns, boolean showCheckbox, String title, int rowCount, View anchorView) {
        super(context, columns, showCheckbox, false);
        this.columns = Math.max(1, columns);
        this.rowCount = Math.max(1, rowCount);
        setTitle(title);
    }

    @Override
    public void addItems(List<? extends MenuItem> items) {
        super.addItems(items);
        // Rounds up to whole rows, counting whatever the adapter holds after super.addItems: 7
        // items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (menuList.getAdapter().getItemCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = menuList.getLayoutParams();
        // With 3 rows and rowCount 2 the list is fixed at two item heights and scrolls; at or
        // below rowCount it wraps its content.
        params.height = rows > rowCount
                ? rowCount * getResources().getDimensionPixelSize(R.dimen.uxc_menu_item_height)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        menuList.setLayoutParams(params);
    }

    public void setOkButtonCallBack(OkButtonCallBack okButtonCallBack) {
        this.okButtonCallBack = okButtonCallBack;
    }

    @Override
    protected void onOkClick() {
        // With no callback set, an OK click does nothing here.
        if (okButtonCallBack != null) {
            okButtonCallBack.onOkClick();
        }
    }
}
