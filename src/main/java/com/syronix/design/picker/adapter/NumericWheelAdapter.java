/*
 * Presents the inclusive integer range minValue..maxValue as wheel items, where index i shows
 * minValue + i.
 */
package com.syronix.design.picker.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11514, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            // Out-of-range indexes return 0. For minValue 1 and maxValue 12 the count is 12, index
            // 0 gives 1 and index 11 gives 12.
            return index >= 0 && index < getItemsCount() ? minValue + index : 0;
        }
    }

    @Override
    public int getItemsCount() {
        // Unlike getItem, the count does not go through PatchProxy; maxValue equal to minValue - 1
        // gives 0, and lower values give a negative count.
        return maxValue - minValue + 1;
    }
}
