/*
 * Shows a host input and a list of network diagnostic entries. Tapping an entry opens a container
 * activity that hosts the matching detail fragment, passing the page title and host as arguments.
 * The input is prefilled from the app's host URL in readArguments. buildArguments reads the
 * input's text at click time, so edits made before a tap are what the detail page receives. Clicks
 * go through onMenuItemClick to each item's own onClick rather than the helper's default launch
 * path.
 */
package com.baidu.homework.livecommon.activity.net;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;

import java.util.ArrayList;
import java.util.List;

import ws.dyt.adapter.adapter.SuperAdapter;

public class MainNetFragment extends AbsNetFragment {

    private EditText hostInput;

    @Override
    public void readArguments() {
        super.readArguments();
        hostInput = findView(R.id.inputEt);
        hostInput.clearFocus();
        // Prefills the input with the host part of the app's host URL parsed as a URI; a value with no
        // host yields null and an empty field.
        hostInput.setText(Uri.parse(LiveCommonManager.getHost()).getHost());
        // Puts the cursor after the prefilled text so typing appends to it.
        hostInput.setSelection(hostInput.getText().toString().length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_common_layout_net_main;
    }

    @Override
    public void setupAdapter() {
        // Passing a listener replaces the helper's default click handling, which only starts an
        // activity from the item's target; every item here has a null target.
        NetListHelper.setupList(recyclerView, createMenuItems(), (view, position) -> onMenuItemClick(view, position));
    }

    /**
     * Looks the item up in the adapter by the clicked position and runs its overridden onClick.
     */
    private void onMenuItemClick(View view, int position) {
        ((NetListHelper.NetMenuItem) ((SuperAdapter) recyclerView.getAdapter()).getItem(position)).onClick();
    }

    private List<NetListHelper.NetMenuItem> createMenuItems() {
        // An anonymous list subclass whose initializer adds five entries in display order. Each
        // entry overrides onClick to open a different detail fragment, and the generic type only
        // types the null target.
        return new ArrayList<NetListHelper.NetMenuItem>() {
            {
                add(new NetListHelper.NetMenuItem<SingleFragmentContainerActivity>("DNS", null) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        SingleFragmentContainerActivity.start(getContext(), DnsFragment.class, buildArguments(this));
                    }
                });

                add(new NetListHelper.NetMenuItem<SingleFragmentContainerActivity>("Ping", null) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        SingleFragmentContainerActivity.start(getContext(), PingFragment.class, buildArguments(this));
                    }
                });
                add(new NetListHelper.NetMenuItem<SingleFragmentContainerActivity>("TraceRoute", null) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        SingleFragmentContainerActivity.start(getContext(), TraceRouteFragment.class, buildArguments(this));
                    }
                });

                add(new NetListHelper.NetMenuItem<SingleFragmentContainerActivity>("网络是否可用", null) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        SingleFragmentContainerActivity.start(getContext(), NetTestFragment.class, buildArguments(this));
                    }
                });
                add(new NetListHelper.NetMenuItem<SingleFragmentContainerActivity>("当前网络状态", null) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        SingleFragmentContainerActivity.start(getContext(), NetStateFragment.class, buildArguments(this));
                    }
                });


            }
        };
    }

    private Bundle buildArguments(NetListHelper.NetMenuItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("key_page_title", item.title);
        String input = hostInput.getText().toString();
        // The input may be a full URL or a bare host name.
        String host = Uri.parse(input).getHost();
        bundle.putString("key_host", TextUtils.isEmpty(host) ? input : host);
        return bundle;
    }
}
