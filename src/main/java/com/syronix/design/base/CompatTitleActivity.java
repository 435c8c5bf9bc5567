/*
 * Builds the whole page in onCreate. A vertical LinearLayout first gets the title bar, then the
 * subclass layout from getLayoutId, and is set as the content view before initViews runs. The
 * title bar and contentLayout stay in fields, so initViews and later code reach them through
 * getTitleBar and setTitleText.
 */
package com.syronix.design.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syronix.design.R;
import com.syronix.design.title.CommonTitleBar;

/**
 * Activity that puts the subclass layout in a vertical LinearLayout under the shared title bar,
 * as CompatTitleFragment does for fragments; the title bar's back button closes the page.
 */
public abstract class CompatTitleActivity extends AppCompatActivity {

    public LinearLayout contentLayout;
    private CommonTitleBar titleBar;

    public abstract int getLayoutId();

    /**
     * Runs once the title bar and the layout are in place.
     */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.skin_bg_1));
        // Inflating into contentLayout attaches the title bar as the first child, so it stays
        // above the page layout.
        LayoutInflater.from(this).inflate(R.layout.common_title_bar_new, contentLayout);
        titleBar = contentLayout.findViewById(R.id.titlebar);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A layout id of 0 or less adds no page layout, leaving only the title bar.
        if (getLayoutId() > 0) {
            // The view is inflated unattached, so it can be added with MATCH_PARENT params that
            // fill the space left under the title bar.
            View view = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, false);
            contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(contentLayout);
        // Runs last, so subclass code can already find its views in the content view.
        initViews();
    }

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleText(String title) {
        // This only works after onCreate, since titleBar is set there.
        TextView titleView = titleBar.getTitleTextView();
        titleView.setText(title);
    }
}
