/*
 * A test screen that shows four TagTextView tags with different text, stroke and solid-fill
 * styles, then moves the fourth tag through a timed series of styles. getLayoutResId gives the
 * base activity its layout, and initViews looks up and styles the four views. The fourth tag's
 * changes run as nested delayed runnables, each posting the next.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.tag.TagTextView;

public class TestTagActivity extends CompatTitleActivity {
    /**
     * Slots 0 to 3 hold tagTextView1 to tagTextView4, filled in initViews; the runnables reuse
     * slot 3.
     */
    private TagTextView[] tagTextViews = new TagTextView[4];

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an activity.
     */
    public static Intent createTestTagIntent(Context context) {
        Intent intent = new Intent(context, TestTagActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tag_test;
    }

    @Override
    public void initViews() {
        setTitleText("");

        // The first tag sets only text, size and color, with no stroke or solid background bound.
        tagTextViews[0] = (TagTextView) findViewById(R.id.tagTextView1);
        tagTextViews[0].setText("");
        tagTextViews[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        tagTextViews[0].setTextColor(ContextCompat.getColor(this, R.color.c2_1));

        tagTextViews[1] = (TagTextView) findViewById(R.id.tagTextView2);
        // The stroke width is 0.5dp converted to pixels; setText can be chained because
        // bindStrokeView returns an object that has it.
        tagTextViews[1].bindStrokeView(DensityUtils.dpToPx(0.5f), ContextCompat.getColor(this, R.color.c1_1), TagTextView.TAG_RADIUS_2DP)
                .setText("");
        tagTextViews[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

        tagTextViews[2] = (TagTextView) findViewById(R.id.tagTextView3);
        tagTextViews[2].bindSolidView(ContextCompat.getColor(this, R.color.c7_2), TagTextView.TAG_RADIUS_2DP)
                .setText("");
        tagTextViews[2].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        tagTextViews[3] = (TagTextView) findViewById(R.id.tagTextView4);
        // The fourth tag starts with solid fill and radiiSubject corners, the state the last timed
        // step returns to.
        tagTextViews[3].bindSolidView(ContextCompat.getColor(this, R.color.c1_1), TagTextView.radiiSubject).setText("");
        tagTextViews[3].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        tagTextViews[3].setTextColor(ContextCompat.getColor(this, R.color.c2_1));
        // Switch the fourth tag through several styles, one step every 5 seconds
        tagTextViews[3].postDelayed(new Runnable() {
            @Override
            public void run() {
                // Step one, 5000 ms after initViews: width wraps content, height is fixed at 18dp
                // and the corners change to TAG_RADIUS_2DP.
                tagTextViews[3].setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(18f)).
                        bindSolidView(ContextCompat.getColor(TestTagActivity.this, R.color.c7_1), TagTextView.TAG_RADIUS_2DP);
                // Each runnable posts the next only when it runs, so the steps land at 5, 10, 15
                // and 20 seconds.
                tagTextViews[3].postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Step two: the text color and the stroke color are set together.
                        tagTextViews[3].setTextColor(ContextCompat.getColor(TestTagActivity.this, R.color.c1_1));
                        tagTextViews[3].bindStrokeView(DensityUtils.dpToPx(0.5f), ContextCompat.getColor(TestTagActivity.this, R.color.c1_1), TagTextView.TAG_RADIUS_2DP);
                        tagTextViews[3].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Step three swaps the stroke for a solid fill.
                                tagTextViews[3].bindSolidView(ContextCompat.getColor(TestTagActivity.this, R.color.c7_2), TagTextView.TAG_RADIUS_2DP);
                                tagTextViews[3].postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Step four restores the start styling, now at 16dp
                                        // height, and posts nothing more, so the sequence ends.
                                        tagTextViews[3].setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(16f)).
                                                bindSolidView(ContextCompat.getColor(TestTagActivity.this, R.color.c1_1), TagTextView.radiiSubject);
                                        tagTextViews[3].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                                        tagTextViews[3].setTextColor(ContextCompat.getColor(TestTagActivity.this, R.color.c2_1));
                                    }
                                }, 5000);
                            }
                        }, 5000);
                    }
                }, 5000);
            }
        }, 5000);
    }

}
