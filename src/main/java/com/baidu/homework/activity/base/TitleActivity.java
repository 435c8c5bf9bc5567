/*
 * Builds activity screens that sit under an optional title bar inside a swipe-back container.
 * setContentView sets a base layout as the real content, inflates either a chosen or the default
 * title bar into its frame, then adds the caller's layout below it with a top margin equal to the
 * bar height. The title, bar-visibility and right-button methods work on the views found there, so
 * they rely on setContentView having run first with the bar shown. All methods except the getter
 * and the empty right-click hook first consult the static redirect hook and skip their own body
 * when it reports the call handled.
 */
package com.baidu.homework.activity.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.R;

/**
 * 带顶部条的非fragement的activity
 */
public class TitleActivity extends YKBaseActivity {
    /**
     * Shared redirect hook passed to PatchProxy.proxy on method entry; when the result's
     * isSupported is true the method returns without running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FrameLayout contentView;
    protected TextView rightTextView;
    private Button rightButton;
    private ImageButton rightImageButton;
    private ImageButton rightImageButton2;
    private View rightButtonView;
    private TextView titleNameView;
    private View bodyView;
    /**
     * Assigned from the base layout by setContentView and null before that; setSwipeEnabled
     * dereferences it.
     */
    private SwapBackLayout swapBackLayout;
    //顶部条布局文件, -1 时使用默认的老样式
    private int titleBarLayoutRes = -1;
    //是否隐藏整个顶部条
    private boolean hideTitleBar = false;
    //右侧按钮的模式
    private int titleMode = -1;
    /**
     * Right-button mode values kept in titleMode; setRightButtonView stores MODE_THREE.
     */
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final int MODE_FOUR = 4;
    private final int MODE_THREE = 3;

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[] { new Integer(layoutResID)}, this, changeQuickRedirect, false, 65, new Class[] { Integer.TYPE }, Void.TYPE).isSupported)
            return;

        // The activity's real content is always the base layout; the caller's layout id is
        // inflated separately and added into content_view.
        super.setContentView(R.layout.base_layout);
        contentView = findViewById(R.id.content_view);
        swapBackLayout = findViewById(R.id.swapback);

        // hideTitleBar and titleBarLayoutRes are read only here, so they must hold their values
        // before setContentView runs; with the bar hidden, the right-side and title fields stay
        // null.
        if (hideTitleBar == false) {
            int titleBarLayout = titleBarLayoutRes == -1 ? R.layout.common_title_bar_old : titleBarLayoutRes;
            LayoutInflater.from(this).inflate(titleBarLayout, contentView);
            rightButton = (Button)findViewById(R.id.title_right_btn);
            rightImageButton = (ImageButton)findViewById(R.id.title_right_view);
            rightImageButton2 = (ImageButton)findViewById(R.id.title_right_view2);
            rightTextView = (TextView)findViewById(R.id.title_right_tv);
            titleNameView = (TextView)findViewById(R.id.title_name);
        }
        // Inflated with a null parent and given explicit params next, so the layout root's own
        // size attributes are not applied.
        bodyView = LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // The top margin pushes the body below the bar; with hideTitleBar true it is 0 and the
        // body fills the frame from the top.
        int titleTopHeight = hideTitleBar ? 0 : (int) getResources().getDimension(com.syronix.airclass.R.dimen.title_bar_height);
        params.setMargins(0, titleTopHeight, 0, 0);
        contentView.addView(bodyView, params);
    }

    public SwapBackLayout getSwapBackLayout() {
        return swapBackLayout;
    }

    public void setSwipeEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[] { new Byte( enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) return;
        // Requires setContentView to have run, since swapBackLayout is null until then.
        swapBackLayout.setEnabled(enabled);
    }

    /**
     * 展示Title
     */
    public void showTitle(int titleId) {
        if (PatchProxy.proxy(new Object[] { new Integer(titleId)}, this, changeQuickRedirect, false, 73, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) return;

        showTitle(getString(titleId));
    }

    /**
     * 展示Title
     */
    public void showTitle(String title) {
        if (PatchProxy.proxy(new Object[] { title}, this, changeQuickRedirect, false, 74, new Class[] { String.class }, Void.TYPE).isSupported) return;

        // Looks the title view up on each call rather than using titleNameView, and needs the
        // title bar to have been inflated.
        TextView titleName = findViewById(R.id.title_name);
        titleName.setText(title);
        titleName.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题栏显示隐藏
     */
    public void setTitleBarVisible(boolean visible, boolean relayout) {
        if (PatchProxy.proxy(new Object[] { new Byte( visible ? (byte) 1 : (byte) 0), new Byte( relayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 75, new Class[] { Boolean.TYPE, Boolean.TYPE }, Void.TYPE).isSupported) return;

        RelativeLayout titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            // Hiding uses GONE and a height of 0; for example visible false with relayout true
            // resets the body's top margin to 0 so it moves up into the freed space, while
            // relayout false keeps the old margin and leaves a gap.
            int titleHeight = visible ? (int) getResources().getDimension(com.syronix.airclass.R.dimen.title_bar_height) : 0;

            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (relayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                params.setMargins(0, titleHeight, 0, 0);
                // Replaces the params set in setContentView, so the body keeps MATCH_PARENT and
                // bottom gravity and only the top margin changes.
                bodyView.setLayoutParams(params);
            }
        }
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    public void setTitleBarShown(boolean visible) {
        if (PatchProxy.proxy(new Object[] { new Byte( visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 76, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) return;

        // Always relayouts, so the body's margin follows the bar's visibility.
        setTitleBarVisible(visible, true);
    }

    /**
     * 设置右边的自定义按钮view
     */
    public void setRightButtonView(View view) {
        if (PatchProxy.proxy(new Object[] { view}, this, changeQuickRedirect, false, 88, new Class[] { View.class }, Void.TYPE).isSupported) return;

        titleMode = MODE_THREE;
        // The custom view reuses the right image button's layout params so it takes the same place
        // in the bar; rightImageButton must have been found, meaning the bar was shown when
        // setContentView ran.
        rightButtonView = view;
        ((RelativeLayout) findViewById(R.id.title_bar)).addView(rightButtonView, rightImageButton.getLayoutParams());
    }

    /**
     * TitleBar左边按钮单击事件
     */
    public void onLeftButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[] { v}, this, changeQuickRedirect, false, 94, new Class[] { View.class }, Void.TYPE).isSupported) return;

        // Closes the activity; subclasses can override this to change the back action.
        finish();
    }


    /**
     * TitleBar右边按钮单击事件, 子类覆写
     */
    public void onRightButtonClicked(View v) {


    }
}
