/*
 * Stand-in for the ws.dyt SuperAdapter library's base adapter (not served): a RecyclerView adapter
 * over a list, whose view type is the row's layout id, with a row click listener.
 */
package ws.dyt.adapter.adapter.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ws.dyt.adapter.viewholder.BaseViewHolder;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected HeaderFooterAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // No list given: an empty one that add() fills (the detail pages add their rows later).
        mData = data == null ? new ArrayList<T>() : data;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }

    /** Appends the item and shows it. */
    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The layout id of the row at the position; it is also the row's view type. */
    public abstract int getItemViewLayout(int position);

    /** Makes the holder for a row of the layout. */
    public BaseViewHolder onCreateHolder(int layoutId, ViewGroup parent) {
        return new BaseViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    /** Fills the row at the position. */
    public abstract void convert(BaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewLayout(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        convert(holder, position);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }
}
