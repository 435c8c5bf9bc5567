/*
 * A page fragment that inflates its layout once and returns the same root view each time its view
 * is created again. It keeps the hosting activity from the first inflate. Each method defers to
 * the Robust patch proxy first and skips its own body when a patch handles the call.
 */
package com.syronix.design.test.tabbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

public class TestTabFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12149, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Only the first call inflates. Later calls, such as after the pager destroys and
        // recreates the view, reuse the cached tree with its state.
        if (rootView == null) {
            // attachToRoot is false, so the container only supplies layout params and the pager
            // adds the view itself.
            rootView = inflater.inflate(R.layout.activity_tab_bar_frag_test, container, false);
            initActivity();
        }
        // A view can have only one parent, so the cached root goes through removeFromParent before
        // being returned for a new container.
        ViewUtils.removeFromParent(rootView);
        return rootView;
    }

    private void initActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12150, new Class[0], void.class).isSupported) {
            return;
        }
        // Set once, on the first inflate, from the activity the fragment is attached to.
        this.activity = getActivity();
    }

    @Override
    public void onResume() {
        // Apart from the patch hook, resuming just runs the base fragment's onResume.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12151, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
    }
}
