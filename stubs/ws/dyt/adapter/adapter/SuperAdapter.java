/*
 * Stand-in for the ws.dyt SuperAdapter library's list adapter (not served): every row uses one
 * layout unless a subclass picks another.
 */
package ws.dyt.adapter.adapter;

import android.content.Context;

import java.util.List;

import ws.dyt.adapter.adapter.core.base.HeaderFooterAdapter;

public abstract class SuperAdapter<T> extends HeaderFooterAdapter<T> {
    private final int layoutId;

    public SuperAdapter(Context context, List<T> data, int layoutId) {
        super(context, data);
        this.layoutId = layoutId;
    }

    @Override
    public int getItemViewLayout(int position) {
        return layoutId;
    }
}
