/*
 * Holds a picker's settings as public fields that calling code reads and writes directly. The
 * constructor only fills in defaults and chooses a layout from the type argument: one each for
 * option lists, time wheels and the region list. Nothing here checks the values, so callers change
 * fields after construction and before the settings are used.
 */
package com.syronix.design.picker.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.syronix.design.R;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.picker.listener.CustomListener;
import com.syronix.design.picker.listener.OnItemSelectedListener;
import com.syronix.design.picker.listener.OnOptionsSelectListener;
import com.syronix.design.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerBuilder {

    public Context context;

    public int layoutRes;
    public ViewGroup decorView;

    public String titleText, cancelText, confirmText;

    public int textColorCenter;

    public int textColorOut;

    public int textColorLabel;

    public int initialIndex;

    public int gravityOffset;

    public int titleSize, contentTextSize, subTitleSize;

    public int dividerColorInside;
    public int backgroundColor, dividerColor;
    public int titleColor;

    public float lineSpacingMultiplier;

    public boolean isDialog;
    public boolean drawDivider;

    public int dividerPadding;

    public Typeface typeface;

    public WheelView.DividerType dividerType;

    public int textColorInside;

    public boolean cancelable;

    public boolean cyclic;

    public CustomListener customListener;

    public int gravity;

    public boolean isTitleVisible;
    public boolean isCenterLabel;
    public boolean dialogMode;

    public boolean isTwoDimension;

    public int wheelWidth;

    public Calendar selectedDate;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean[] typeFlags;
    public View.OnClickListener onCancelClickListener;
    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    public int offsetYear, offsetMonth, offsetDay, offsetHour, offsetMinute, offsetSecond;
    public boolean isWrapContent;

    public boolean isTextCenter;

    public OnItemSelectedListener onItemSelectedListener;

    public OnTimeSelectListener timeSelectListener;

    public OnOptionsSelectListener optionsSelectListener;

    /**
     * Defaults set here apply until a caller overwrites the field.
     */
    public PickerBuilder(int type) {
        //默认参数
        cyclic = false;
        dialogMode = false;
        cancelable = false;
        isDialog = false;
        // Six flags; by default the first three are on and the last three off.
        typeFlags = new boolean[]{true, true, true, false, false, false};
        isCenterLabel = false;
        isTextCenter = false;
        gravity = Gravity.CENTER;
        // A colour of 0 is fully transparent in ARGB terms.
        this.textColorCenter = 0;
        this.textColorOut = 0;
        textColorLabel = 0;
        // Starts at -1, which is not a valid list index.
        initialIndex = -1;
        gravityOffset = 0;
        titleSize = 14;
        contentTextSize = 18;
        subTitleSize = 14;
        // Colours are ARGB ints: 0x61000000 and 0x14000000 are black at partial alpha, 0xde000000
        // is mostly opaque black, and 0xffffffff is opaque white.
        dividerColorInside = 0x61000000;
        backgroundColor = 0xde000000;
        dividerColor = 0x14000000;
        titleColor = 0xffffffff;
        lineSpacingMultiplier = 3;

        drawDivider = true;
        dividerPadding = 0;

        // The default wheel width is the screen width minus the pixel size of 48dp, both taken
        // from DensityUtils.
        wheelWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(48.0F);
        isWrapContent = true;
        isTitleVisible = false;

        typeface = Typeface.MONOSPACE;
        dividerType = WheelView.DividerType.FILL;
        textColorInside = 0xff45b7ff;

        isTwoDimension = false;
        // 根据类型选择布局
        switch (type) {
            case 1:
                layoutRes = R.layout.common_ui_options_picker_view;
                break;
            case 2:
                layoutRes = R.layout.common_ui_time_picker_view;
                break;
            default:
                layoutRes = R.layout.common_ui_region_picker_view;
                break;
        }
    }
}
