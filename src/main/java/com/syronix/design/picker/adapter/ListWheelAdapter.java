/*
 * Exposes a plain list to a wheel widget through WheelAdapter: the count is the list size and each
 * index maps to the element at that position. Both methods first ask PatchProxy whether
 * changeQuickRedirect supplies a replacement result, and return it if so.
 */
package com.syronix.design.picker.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11511, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            // Out-of-range indexes, negative ones included, return an empty string instead of
            // throwing; with three items, index 3 returns "".
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }
    }

    @Override
    public int getItemsCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11512, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (Integer) proxyResult.result : items.size();
    }

}
