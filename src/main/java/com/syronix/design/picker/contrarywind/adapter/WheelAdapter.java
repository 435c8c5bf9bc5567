/*
 * A wheel reads its items only through these two calls: how many there are, and each one by index.
 */
package com.syronix.design.picker.contrarywind.adapter;

/** The items a picker wheel shows, by index. */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
