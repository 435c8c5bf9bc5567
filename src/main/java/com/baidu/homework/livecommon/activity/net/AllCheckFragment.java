/*
 * Runs the DNS, ping and traceroute checks together by hosting one child fragment of each in the
 * rows of a list. setupAdapter gives all three a copy of this page's arguments, with their title
 * bar and their own log writing turned off. bindFragments places each child in its row's container
 * by giving that container a fresh view id. When the view is torn down, onDestroyView asks each
 * child for its report through buildReport and writes them as one log under this page's category.
 */
package com.baidu.homework.livecommon.activity.net;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.activity.net.log.NetLogWriter;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import ws.dyt.adapter.adapter.SuperAdapter;
import ws.dyt.adapter.viewholder.BaseViewHolder;

/**
 * 一键检查类。
 */
public class AllCheckFragment extends AbsDetailFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readArguments();
    }

    @Override
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<AllCheckFragment.FragmentItem> items = new ArrayList<AllCheckFragment.FragmentItem>(){
            {
                add(new AllCheckFragment.FragmentItem(null, new DnsFragment()));
                add(new AllCheckFragment.FragmentItem(null, new PingFragment()));
                add(new AllCheckFragment.FragmentItem(null, new TraceRouteFragment()));
            }
        };
        // One copy of the parent arguments is shared by all three children. They see the same host
        // and key_page_title, and the puts below do not change this page's own Bundle.
        Bundle bundle = new Bundle(getArguments());
        bundle.putBoolean("hastitle", false);
        // Turns off each child's own saveLog; onDestroyView below writes their reports together
        // instead.
        bundle.putBoolean("key_enableRecordLogWhenDestroy", false);
        for (AllCheckFragment.FragmentItem item : items) {
            if (item.fragment != null) {
                item.fragment.setArguments(bundle);
            }
        }
        // Replaces the list's adapter with one over FragmentItem, which createContent then stores
        // in the adapter field.
        bindFragments(recyclerView, items, R.layout.live_common_item_net_all);
    }

    private void bindFragments(RecyclerView recyclerView, final List<AllCheckFragment.FragmentItem> content, final int layout) {
        if (PatchProxy.proxy(new Object[]{recyclerView, content, new Integer(layout)}, this, changeQuickRedirect, false, 6204, new Class[]{RecyclerView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SuperAdapter<AllCheckFragment.FragmentItem>(context, content, layout) {

            public static ChangeQuickRedirect changeQuickRedirect;

            private int createFragmentId(AllCheckFragment.FragmentItem mItem) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mItem}, this, changeQuickRedirect, false, 6206, new Class[]{AllCheckFragment.FragmentItem.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (int) proxy.result;
                }
                // Hashes the class-name hash joined with the current nanoTime, such as
                // -123_4567890, into an int. Each bind gets a new id, so a recycled container does
                // not keep the id of an earlier child.
                return (mItem.fragment.getClass().getName().hashCode() + "_" + System.nanoTime()).hashCode();
            }

            @Override
            public BaseViewHolder onCreateHolder(int viewType, ViewGroup parent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewType, parent}, this, changeQuickRedirect, false, 6207, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class);
                if (proxy.isSupported) {
                    return (BaseViewHolder) proxy.result;
                }
                // viewType is inflated as a layout resource id.
                return new AllCheckFragment.VH(mInflater.inflate(viewType, parent, false));
            }

            @Override
            public void convert(BaseViewHolder holder, int position) {
                if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 6208, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AllCheckFragment.FragmentItem item = getItem(position);
                AllCheckFragment.VH itemHolder = (AllCheckFragment.VH) holder;
                // A recycled container may still hold a child from an earlier bind. It is removed
                // at once with commitNow, before the container's id changes and a lookup by the
                // old id stops finding it.
                Fragment exist = getChildFragmentManager().findFragmentById(itemHolder.container.getId());
                if (exist != null) {
                    getChildFragmentManager().beginTransaction().remove(exist).commitNowAllowingStateLoss();
                }
                int id = createFragmentId(item);
                itemHolder.container.setId(id);
                // The replace is queued rather than run now. Both commits allow state loss, so
                // binding after state is saved does not throw.
                getChildFragmentManager().beginTransaction().replace(id, item.fragment).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // 汇总各子页面的检查结果并记录日志
        Bundle arguments = getArguments();
        String category = null;
        if (arguments != null) {
            category = arguments.getString("key_page_title", null);
        }
        if (TextUtils.isEmpty(category)) {
            category = "category-none";
        }
        String report;
        // Each child that extends AbsDetailFragment adds its buildReport result under this page's
        // category, one report per line.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        StringBuilder builder = new StringBuilder();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AbsDetailFragment) {
                report = ((AbsDetailFragment) fragment).buildReport(category);
                builder.append(report).append("\n");
            }
        }

        // Writes once, and only when at least one child report was appended.
        if (builder.length() > 0) {
            NetLogWriter.write(category, builder.toString());
        }
    }

    public static class VH extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The row view that hosts a child fragment; its id is reassigned on every bind.
         */
        private ViewGroup container;

        public VH(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.sectionRoot);
        }

    }

    public static class FragmentItem extends NetListHelper.NetMenuItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The child shown in this row; setupAdapter passes a null title, so the rows carry no text
         * of their own.
         */
        private LiveBaseFragment fragment;

        public FragmentItem(String title, LiveBaseFragment fragment) {
            super(title, null);
            this.fragment = fragment;
        }

    }
}
