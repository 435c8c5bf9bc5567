/*
 * An abstract fragment that shows items in a ListPullView inside a FrameLayout. onCreateView
 * builds the pull view with createListPullView, then initList creates an ItemAdapter, sets it as
 * the list's adapter, registers the fragment as update listener, calls prepareLoad with
 * getPageSize(), and calls loadData(false). ItemAdapter has no data of its own: its count, rows,
 * view types, holders and binding all come back to the fragment's items list and abstract methods.
 * The ListPullView built here calls onRefreshed after each refresh.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.HolderListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListFragment<ItemType, HolderType extends HolderListAdapter.ItemHolder> extends BaseFragment implements ListPullView.OnUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ItemAdapter reads size and rows live from this list, so subclasses change it in place and
     * the adapter shows the new contents on its next redraw.
     */
    protected List<ItemType> items = new ArrayList<ItemType>();
    protected ListPullView listPullView;
    protected HolderListAdapter<ItemType, HolderType> adapter;

    public abstract int getPageSize();

    public abstract void loadData(boolean needLoadMore);

    public abstract HolderType createViewHolder(View root, int itemViewType);

    /**
     * Called by ItemAdapter.getItemViewType for every position.
     */
    public abstract int getItemViewType2(int position);

    public abstract void bindViewHolder(int position, HolderType holderType, ItemType itemType);

    public abstract int[] getLayoutIds();

    public class ItemAdapter extends HolderListAdapter<ItemType, HolderType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ItemAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * With the int[]... parameter, a single int[] argument arrives as the only element of the
         * outer array.
         */
        public ItemAdapter(Context context, int[]... layoutIds) {
            super(context, layoutIds);
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4127, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return SimpleListFragment.this.getItemViewType2(position);
        }

        @Override
        public void bindItem(int position, HolderType holderType, ItemType itemType) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), holderType, itemType}, this, changeQuickRedirect, false, 4128, new Class[]{Integer.TYPE, HolderListAdapter.ItemHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            SimpleListFragment.this.bindViewHolder(position, holderType, itemType);
        }

        @Override
        public HolderType createHolder(View root, int itemViewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root, new Integer(itemViewType)}, this, changeQuickRedirect, false, 4129, new Class[]{View.class, Integer.TYPE}, HolderListAdapter.ItemHolder.class);
            if (proxyResult.isSupported) {
                return (HolderType) proxyResult.result;
            }
            return SimpleListFragment.this.createViewHolder(root, itemViewType);
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4130, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return SimpleListFragment.this.items.size();
        }

        @Override
        public ItemType getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4131, new Class[]{Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return (ItemType) proxyResult.result;
            }
            return SimpleListFragment.this.getItemAt(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4117, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // getActivity() is used for the context and the resources, so the fragment must be
        // attached when this runs.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        listPullView = createListPullView();
        frameLayout.addView(listPullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initList needs listPullView, so it must come after createListPullView. Because it calls
        // loadData(false), each new view creation starts a fresh load.
        initList();
        frameLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skin_bg_1));
        return frameLayout;
    }

    public ListPullView createListPullView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4118, new Class[0], ListPullView.class);
        if (proxyResult.isSupported) {
            return (ListPullView) proxyResult.result;
        }
        return new ListPullView(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The parent refresh finishes before onRefreshed runs, so the hook sees the list after
            // the refresh.
            public void refresh(boolean needClearData, boolean hasMore, boolean force) {
                if (PatchProxy.proxy(new Object[]{new Byte(needClearData ? (byte) 1 : (byte) 0), new Byte(hasMore ? (byte) 1 : (byte) 0), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4126, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.refresh(needClearData, hasMore, force);
                SimpleListFragment.this.onRefreshed(this, needClearData);
            }
        };
    }

    /**
     * Does nothing by default; subclasses override it to react after each refresh, with
     * needClearData passed through.
     */
    public void onRefreshed(ListPullView listPullView, boolean needClearData) {

    }

    public void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int[] layoutIds = getLayoutIds();
        // One layout id uses the single-layout constructor. Any other length, including an empty
        // array, goes to the varargs constructor.
        if (layoutIds.length == 1) {
            adapter = new ItemAdapter(getActivity(), layoutIds[0]);
        } else {
            adapter = new ItemAdapter(getActivity(), layoutIds);
        }
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(this);
        // prepareLoad gets the page size before the first loadData(false) call.
        listPullView.prepareLoad(getPageSize());
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    ItemType getItemAt(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4124, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (ItemType) proxyResult.result;
        }
        // Negative or too-large positions return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
}
