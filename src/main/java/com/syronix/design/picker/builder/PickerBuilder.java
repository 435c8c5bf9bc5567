/*
 * Holds values and has no logic: callers set the public fields and a picker such as BasePickerView
 * reads them, decorView when it is shown and cancelable on each tap of the dimmed layer, so a
 * later change to cancelable still takes effect.
 */
package com.syronix.design.picker.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.design.R;
import com.syronix.design.picker.listener.CustomListener;
import com.syronix.design.picker.listener.OnOptionsSelectListener;

/**
 * The options of the region picker as public fields: its layout (the region layout unless a
 * custom one is set up by customView), title, colours, first selection and listeners. A title
 * colour of 0 means the title bar's own colour. decorView is where the picker shows, the
 * activity's content by default.
 */
public class PickerBuilder {
    public Context context;
    /**
     * Left null, BasePickerView.show uses android.R.id.content of the picker's context, which must
     * then be an Activity or the cast fails.
     */
    public ViewGroup decorView;
    public int layoutRes = R.layout.common_ui_region_picker_view;
    public CustomListener customView;
    public String titleText;
    public int titleTextColor;
    public int titleBarColor = Color.WHITE;
    public int titleTextSize = 17;
    public int backgroundColor = Color.WHITE;
    public int initialPosition;
    public boolean cancelable = true;
    public boolean cyclic;
    public View.OnClickListener confirmListener;
    public OnOptionsSelectListener selectListener;

    public PickerBuilder(Context context) {
        this.context = context;
    }
}
