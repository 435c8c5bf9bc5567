/*
 * Builds a fragment view as a vertical LinearLayout with an old-style title bar on top and the
 * subclass content beneath, either inflated from getContentLayoutId or added in onCreateContent.
 * The built layout is kept in contentLayout and, once contentReady is set, handed back again on
 * later onCreateView calls after being detached from its previous parent, so the view tree and the
 * title bar references survive view recreation. Title and left-button methods act on the cached
 * title bar views, which exist only after the first onCreateView. The lifecycle overrides,
 * initTitleBar, showTitle and setLeftButtonVisible first ask the static redirect hook whether it
 * handles the call.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

@Deprecated
public abstract class TitleFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 控件的定义
     */
    private RelativeLayout titleBar;
    private TextView titleName;
    private ImageButton leftButton;
    private Button rightButton;
    private ImageButton rightImageButton;
    TextView rightTextView3, rightTextView;
    private ProgressBar progressBar;
    /**
     * Root view returned from onCreateView; kept across onDestroyView so a later onCreateView can
     * return it unchanged.
     */
    public LinearLayout contentLayout;
    /**
     * Becomes true once the layout has been fully built; together with a non-null contentLayout it
     * makes onCreateView reuse the cached tree.
     */
    public boolean contentReady = false;
    private RelativeLayout rightContainer;
    private int rightMode = -1;
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final  int MODE_THREE = 3;
    private final  int MODE_FOUR = 4;

    /**
     * A positive id is inflated below the title bar; 0 or a negative value skips inflation,
     * leaving the subclass to add views in onCreateContent.
     */
    public abstract int getContentLayoutId();

    /**
     * Called on the first build only, after the title bar and any inflated content are already in
     * contentLayout.
     */
    public abstract void onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /**
     * Hook run at the start of every onCreateView, including calls that reuse the cached layout.
     */
    public void onPrepareView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState}, this, changeQuickRedirect, false, 112, new Class[] { Bundle.class }, Void.TYPE).isSupported) return;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[] { activity}, this, changeQuickRedirect, false, 113, new Class[] { Activity.class }, Void.TYPE).isSupported) return;

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 114, new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class);
        // When the hook handles the call, its result is used as the fragment view.
        if (result.isSupported) return (View) result.result;

        onPrepareView();
        if (contentLayout != null && !isDetached() && contentReady) {
            // A view can have only one parent, so the cached layout is removed from its old
            // container before being returned for reattachment.
            if (contentLayout.getParent() != null) {
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            }
            return contentLayout;
        }
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skin_bg_1));
        // The title bar is inflated first so it is the top child of the vertical layout, above the
        // content.
        initTitleBar();
        if (getContentLayoutId() > 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with a null parent and added with MATCH_PARENT params in both directions.
            View contentView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
            contentLayout.addView(contentView, params);
        }
        onCreateContent(inflater, container, savedInstanceState);
        // Marks the layout reusable for later onCreateView calls.
        contentReady = true;
        return contentLayout;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[] { }, this, changeQuickRedirect, false, 116, new Class[] { }, Void.TYPE).isSupported) return;

        // contentLayout is not cleared here, which is what allows it to be reused.
        super.onDestroyView();
    }

    /**
     * 初始化Title
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[] { }, this, changeQuickRedirect, false, 117, new Class[] { }, Void.TYPE).isSupported) return;

        // Inflates straight into contentLayout, so the bar views are attached there and looked up
        // from it.
        LayoutInflater.from(getActivity()).inflate(R.layout.common_title_bar_old, contentLayout);
        titleBar = contentLayout.findViewById(R.id.title_bar);
        titleName = titleBar.findViewById(R.id.title_name);
        leftButton = titleBar.findViewById(R.id.title_left_btn);
        // The left button starts hidden; setLeftButtonVisible can show it.
        leftButton.setVisibility(View.GONE);
        rightButton = titleBar.findViewById(R.id.title_right_btn);
        rightImageButton = titleBar.findViewById(R.id.title_right_view);
        rightTextView3 = titleBar.findViewById(R.id.title_right_view3);
        progressBar = titleBar.findViewById(R.id.title_right_progressBar);
        rightTextView = titleBar.findViewById(R.id.title_right_tv);
        rightContainer = titleBar.findViewById(R.id.title_right_view3_container);
    }

    /**
     * 展示Title
     */
    public void showTitle(int titleId) {
        if (PatchProxy.proxy(new Object[] { new Integer(titleId)}, this, changeQuickRedirect, false, 119, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) return;

        // Resolves the string resource and delegates to the String overload.
        showTitle(getString(titleId));
    }

    /**
     * 展示Title
     */
    public void showTitle(String title) {
        if (PatchProxy.proxy(new Object[] { title}, this, changeQuickRedirect, false, 120, new Class[] { String.class }, Void.TYPE).isSupported) return;

        // Also makes the bar visible; titleBar is null until onCreateView has built the layout.
        titleBar.setVisibility(View.VISIBLE);
        titleName.setText(title);
    }

    /**
     * 是否显示左边按钮
     */
    public void setLeftButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[] { new Byte( visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 122, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) return;

        // Before the view is built the call does nothing.
        if (leftButton == null) {
            return;
        }
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
