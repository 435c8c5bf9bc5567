/*
 * Kept as PickerBuilder.selectListener; v comes from BasePickerView's selectedOptions, which only
 * show(View) sets, so plain show() passes the previous view, or null before any.
 */
package com.syronix.design.picker.listener;

import android.view.View;

/** Told the chosen index of each level; v is the view the picker was shown for. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
