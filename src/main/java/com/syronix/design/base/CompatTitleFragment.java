/*
 * Abstract fragment base that builds a vertical LinearLayout holding a common title bar followed
 * by an optional subclass layout, then calls initContent so the subclass can finish setup.
 * onCreateView caches that container in contentLayout, and once viewCreated is set it returns the
 * same instance on later calls instead of rebuilding. setTitle and setTitleBarVisible dereference
 * titleBar directly, so they need onCreateView to have run first. Each patched method first offers
 * its call to PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.syronix.design.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.dradenor.lib.R;

public abstract class CompatTitleFragment extends BaseFragment{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view returned by onCreateView; it is kept in this field so a later onCreateView call
     * can hand the same instance back.
     */
    public LinearLayout contentLayout;
    private CommonTitleBar titleBar;
    /**
     * Set true only at the end of a full build; together with a non-null contentLayout it selects
     * the reuse path.
     */
    public boolean viewCreated = false;

    /**
     * Layout inflated below the title bar; a value of 0 or less skips it.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11171, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11172, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11173, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Runs on every call after the patch check, on both the reuse and the build path.
        onBeforeViewCreate();
        // Reuse the previously built view, detaching it from its old parent first
        if (contentLayout != null && !isDetached() && viewCreated) {
            if (contentLayout.getParent() != null)
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            return contentLayout;
        }
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.skin_bg_1));
        // Added before the subclass layout, so the title bar is the top child of the vertical
        // container.
        initTitleBar();
        if (getLayoutId() > 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with no parent; the MATCH_PARENT params are supplied on addView instead.
            View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            contentLayout.addView(view, layoutParams);
        }
        // Runs after both children are added, so subclasses can find views from either the title
        // bar or their own layout.
        initContent(inflater, container, savedInstanceState);
        viewCreated = true;
        return contentLayout;
    }

    public void onBeforeViewCreate() {

    }

    public abstract void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with contentLayout as root attaches the bar as its child, which lets the
        // findViewById on contentLayout below locate it.
        LayoutInflater.from(getActivity()).inflate(com.syronix.design.R.layout.common_title_bar_new, contentLayout);
        titleBar = contentLayout.findViewById(com.syronix.design.R.id.titlebar);
    }

    /**
     * Stays null until initTitleBar has run from onCreateView.
     */
    public CommonTitleBar getTitleBar(){
        return titleBar;
    }

    public void setTitle(String title){
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11177, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the title text view is null-checked; titleBar itself must already exist.
        TextView titleView = titleBar.getTitleTextView();
        if(titleView != null){
            titleView.setText(title);
        }
    }

    public void setTitleBarVisible(boolean isVisible){
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array the
        // proxy takes.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11178, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden bar gives up its space in the vertical layout.
        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
