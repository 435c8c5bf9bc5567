/*
 * Wraps an optional inner RecyclerView.Adapter and shows extra header views before its items and
 * footer views after them, in the order headers, inner items, footers. getItemViewType packs each
 * position's band and index into one int, and onCreateViewHolder unpacks it into a header view, a
 * footer view, or the inner adapter's own type. setAdapter registers dataObserver on the inner
 * adapter, and the observer shifts the inner adapter's change events down by the header count.
 * Headers and footers take the full row width in grid and staggered-grid layouts. Each method
 * except the constructors first calls PatchProxy.proxy; when isSupported is true it returns at
 * once, with proxyResult.result if it has a return value, and skips its body.
 */
package com.baidu.homework.common.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Recyclerview的HeaderView
 */
public class HeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types are split into bands so one int carries both kind and index: headers count up
     * from Integer.MIN_VALUE, footers from -(Integer.MAX_VALUE / 2), and wrapped-adapter types are
     * shifted up by Integer.MAX_VALUE / 2.
     */
    private static final int BASE_ITEM_TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Footer band starts far above the header band, so header types and footer types stay
     * distinct for any practical number of headers.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = -(Integer.MAX_VALUE / 2);
    /**
     * getItemViewType adds this to each inner view type, so inner type 0 becomes Integer.MAX_VALUE
     * / 2, and onCreateViewHolder subtracts it again before calling the inner adapter.
     */
    private static final int BASE_ITEM_TYPE_CONTENT = Integer.MAX_VALUE / 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A header's index in this list is both its row position and its offset from
     * BASE_ITEM_TYPE_HEADER, so the order of addHeader calls sets the order on screen.
     */
    private ArrayList<View> headers = new ArrayList<>();
    private ArrayList<View> footers = new ArrayList<>();
    /**
     * May be null; the count, type and bind methods then treat it as zero items.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    public HeaderRecyclerViewAdapter() {

    }

    /**
     * The raw adapter goes straight to setAdapter, so building with an adapter also registers the
     * observer and announces its rows.
     */
    public HeaderRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Swapping adapters first announces the old rows as removed and then the new ones as inserted,
     * both starting at getHeaderCount(). For example, with 2 headers, an old adapter of 5 items
     * and a new one of 3, this sends notifyItemRangeRemoved(2, 5) and then
     * notifyItemRangeInserted(2, 3).
     */
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 4025, new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter != null && !(adapter instanceof RecyclerView.Adapter)) {
            throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
        } else {
            if (this.innerAdapter != null) {
                // This runs while innerAdapter is still the old adapter, so the removed count
                // matches what the list is showing. Unregistering stops the old adapter's later
                // changes from being forwarded.
                notifyItemRangeRemoved(getHeaderCount(), this.innerAdapter.getItemCount());
                this.innerAdapter.unregisterAdapterDataObserver(this.dataObserver);
            }

            this.innerAdapter = adapter;
            // A null adapter passes the check above and leaves only headers and footers.
            if (this.innerAdapter != null) {
                this.innerAdapter.registerAdapterDataObserver(this.dataObserver);
                notifyItemRangeInserted(getHeaderCount(), this.innerAdapter.getItemCount());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4026, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager that is already set when the adapter attaches gets the span
        // wrapper. Other layout managers are left alone, and staggered grids are handled in
        // onBindViewHolder instead.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            // The lookup in place before wrapping is kept, so non-header rows still get the span
            // sizes they had before. Without one, each of those rows takes a single span.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int getSpanSize(int position) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4046, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (proxyResult.isSupported) {
                        return (Integer) proxyResult.result;
                    }
                    // isHeaderPosition and isFooterPosition match every header and footer
                    // position, so all of them get the full span.
                    return isHeaderPosition(position) || isFooterPosition(position) ? gridLayoutManager.getSpanCount() : spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    // header footer
    public void addHeader(View header) {
        // The list is refreshed in full rather than by a single insert, because a new header
        // shifts every inner and footer position down by one.
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 4027, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null header is rejected here, since onCreateViewHolder would otherwise wrap null in a
        // ViewHolder.
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        if (PatchProxy.proxy(new Object[]{footer}, this, changeQuickRedirect, false, 4028, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Footers follow the same rule as headers: null throws, and each add refreshes the whole
        // list.
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        footers.add(footer);
        notifyDataSetChanged();
    }


    public void removeHeader(View header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 4031, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // ArrayList.remove removes only the first matching entry, and does nothing if the view is
        // absent. The full refresh still runs either way.
        headers.remove(header);
        notifyDataSetChanged();
    }

    public void removeFooter(View footer) {
        if (PatchProxy.proxy(new Object[]{footer}, this, changeQuickRedirect, false, 4032, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        footers.remove(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4033, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return headers.size();
    }

    public int getFooterCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4034, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return footers.size();
    }

    public boolean isHeaderPosition(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4035, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Every position before the first inner item counts as a header.
        return getHeaderCount() > 0 && position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4036, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The last getFooterCount() positions are footer positions; with 2 headers, 5 items and
        // 1 footer that is position 7.
        int realPos = getItemCount() - getFooterCount();
        return getFooterCount() > 0 && position >= realPos;
    }

    // 正常的重写

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4037, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Decodes the band from the type. For example, Integer.MIN_VALUE + 1 gives headers.get(1),
        // -(Integer.MAX_VALUE / 2) gives footers.get(0), and Integer.MAX_VALUE / 2 + 3 asks the
        // inner adapter for its type 3.
        if (viewType < BASE_ITEM_TYPE_HEADER + getHeaderCount()) {
            return new ViewHolder(headers.get(viewType - BASE_ITEM_TYPE_HEADER));
        } else if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_CONTENT) {
            return new ViewHolder(footers.get(viewType - BASE_ITEM_TYPE_FOOTER));
        } else {
            // Content-band types come only from getItemViewType, and only for positions inside a
            // non-null inner adapter's range.
            return this.innerAdapter.onCreateViewHolder(parent, viewType - BASE_ITEM_TYPE_CONTENT);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4038, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int numHeaders = getHeaderCount();
        // Header and footer rows need no binding because their views are already built. In a
        // staggered grid, their params are marked full span so they stretch across every column.
        if (position < numHeaders || position >= numHeaders + (this.innerAdapter != null ? this.innerAdapter.getItemCount() : 0)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            return;
        }

        // The inner adapter sees its own index: with 2 headers, row 4 binds inner item 2.
        this.innerAdapter.onBindViewHolder(holder, position - numHeaders);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4039, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null inner adapter counts as zero rows.
        return getHeaderCount() + getFooterCount() + (this.innerAdapter != null ? this.innerAdapter.getItemCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4040, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int adapterCount = this.innerAdapter != null ? this.innerAdapter.getItemCount() : 0;
        int headerCount = getHeaderCount();
        // With 2 headers, 5 inner items and 1 footer, row 0 gives Integer.MIN_VALUE, row 3 gives
        // inner item 1's type plus Integer.MAX_VALUE / 2, and row 7 gives -(Integer.MAX_VALUE /
        // 2).
        if (position < headerCount) {
            return BASE_ITEM_TYPE_HEADER + position;
        } else if (position >= headerCount && position < headerCount + adapterCount) {
            int adapterType = this.innerAdapter.getItemViewType(position - headerCount);
            // An inner type below Integer.MAX_VALUE / 2 plus that same offset stays below
            // Integer.MAX_VALUE, so the sum cannot overflow into the header or footer bands.
            if (adapterType >= BASE_ITEM_TYPE_CONTENT) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < " +
                        "Integer.MAX_VALUE / 2");
            } else {
                return adapterType + BASE_ITEM_TYPE_CONTENT;
            }
        } else {
            // The footer index is the row minus the header and inner counts, which is 7 - 2 - 5 =
            // 0 in the example above.
            return BASE_ITEM_TYPE_FOOTER + (position - headerCount - adapterCount);
        }
    }

    /**
     * Turns the inner adapter's notifications into this adapter's positions by adding
     * getHeaderCount(). For example, an insert of 2 at inner position 3 with 2 headers becomes
     * notifyItemRangeInserted(5, 2). A general onChanged becomes a full refresh.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4041, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onChanged();
            notifyDataSetChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4042, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4043, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4044, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition), new Integer(itemCount)}, this, changeQuickRedirect, false, 4045, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headerCount = getHeaderCount();
            notifyItemRangeChanged(fromPosition + headerCount, toPosition + headerCount + itemCount);
        }
    };

    /**
     * Plain holder used for header and footer views. Each call wraps the same View object that was
     * added.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Any layout params set earlier are replaced, so the view always fills the width and
            // wraps its content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
