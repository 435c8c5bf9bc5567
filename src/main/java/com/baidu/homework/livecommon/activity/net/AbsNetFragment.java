/*
 * Base for the network check pages, each showing one RecyclerView list and taking its title from
 * key_page_title. createContent fixes the call order subclasses rely on: find the list, let
 * setupAdapter install an adapter, keep that adapter in a field, and only then call readArguments.
 * Because of that order, readArguments overrides can already add rows.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ws.dyt.adapter.adapter.SuperAdapter;

public abstract class AbsNetFragment extends LiveBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected RecyclerView recyclerView;
    /**
     * Holds the adapter setupAdapter left on recyclerView, through an unchecked cast;
     * AllCheckFragment installs one over FragmentItem, a NetMenuItem subclass.
     */
    protected SuperAdapter<NetListHelper.NetMenuItem> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6199, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        // Defaults hastitle to true when it is absent, before super.onCreate runs. An explicit
        // false, as AllCheckFragment gives its children, is kept, and null arguments are left
        // alone.
        if (args != null && !args.containsKey("hastitle")) {
            args.putBoolean("hastitle", true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6200, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = findView(R.id.recyclerView);
        setupAdapter();
        // Read only after setupAdapter, so it picks up the adapter that call installed.
        adapter = (SuperAdapter<NetListHelper.NetMenuItem>) recyclerView.getAdapter();
        readArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_common_layout_recyclerview;
    }

    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString without a default passes null to setTitle when the key is missing.
            setTitle(arguments.getString("key_page_title"));
        }
    }

    /**
     * Must leave an adapter on recyclerView, since createContent casts it right after this
     * returns.
     */
    public abstract void setupAdapter();
}
