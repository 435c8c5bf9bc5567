/*
 * Inflates a title row, a close button and a content frame into a vertical LinearLayout, and lets
 * the dialog code set each of them afterwards. The title row's visibility is recomputed every time
 * the title or the close button changes, so the row hides only when both are hidden. A close click
 * is only passed on to the callback, so dismissing the dialog is left to whoever sets it.
 */
package com.syronix.design.dialog.template;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syronix.design.R;
import com.syronix.design.dialog.template.callback.BottomSheetCallBack;

/**
 * The body of a bottom sheet: a title row with an optional close button above the caller's
 * content view. A full screen sheet fills the dialog's height.
 */
public class BottomSheetView extends LinearLayout {
    private final TextView titleView;
    private final View closeView;
    private final FrameLayout contentLayout;
    private BottomSheetCallBack callBack;

    public BottomSheetView(Activity activity, boolean fullScreen) {
        super(activity);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.common_ui_bottom_sheet_view, this);
        titleView = findViewById(R.id.common_ui_bottom_sheet_title);
        closeView = findViewById(R.id.common_ui_bottom_sheet_close);
        contentLayout = findViewById(R.id.common_ui_bottom_sheet_content);
        // The sheet's own height fills the parent when full screen; otherwise it wraps its
        // content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (fullScreen) {
            // A height of 0 with weight 1 gives the content frame whatever height is left under
            // the title row.
            contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        closeView.setOnClickListener(v -> {
            // A click before any callback is set does nothing.
            if (callBack != null) {
                callBack.onClose();
            }
        });
    }

    public void setBottomSheetCallBack(BottomSheetCallBack callBack) {
        this.callBack = callBack;
    }

    /** An empty title hides the title text; the row stays while the close button shows. */
    public void setTitleText(String title) {
        titleView.setText(title);
        // Null and "" both hide the text.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        updateTitleRow();
    }

    public void setCloseBtn(boolean show) {
        closeView.setVisibility(show ? VISIBLE : GONE);
        updateTitleRow();
    }

    private void updateTitleRow() {
        boolean shown = titleView.getVisibility() == VISIBLE || closeView.getVisibility() == VISIBLE;
        findViewById(R.id.common_ui_bottom_sheet_title_bar).setVisibility(shown ? VISIBLE : GONE);
    }

    /** Replaces the content; null leaves the content area empty. */
    public void setContentView(View view) {
        // Removing first keeps at most one content view.
        contentLayout.removeAllViews();
        if (view != null) {
            contentLayout.addView(view);
        }
    }

    public void setBottomSheetViewBackground(Drawable background) {
        setBackground(background);
    }

    public void setContentViewMargins(int left, int top, int right, int bottom) {
        // This casts the frame's current params, so its parent must give margin params; the values
        // are used as pixels.
        MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        contentLayout.setLayoutParams(params);
    }

    public void setSheetLayoutPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
