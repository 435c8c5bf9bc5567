/*
 * Radio button that renders HTML text for grade tags 2, 3 and 4, filling a string resource with
 * gradeName and a colour for the checked or unchecked look. setTag, setChecked, setPressed and the
 * colour setters all lead into setStatus, which reads the Integer tag and the colour strings. The
 * two colours are static, so every instance shares them. Pressing shows the checked colour without
 * changing the stored checked state.
 */
package com.baidu.homework.livecommon.choose.core;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusRadioButton extends RadioButton {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String gradeName = "";
    private boolean checked = false;
    /**
     * Static, so a change through setColorNormal or setColorSelected reaches all instances, though
     * only the calling one re-renders at once.
     */
    private static String COLOR_NORMAL = "#999999";
    private static String COLOR_SELECTED = "#cccccc";

    public StatusRadioButton(Context context) {
        super(context);

    }

    public StatusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public StatusRadioButton(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setTag(Object tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 6822, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setTag(tag);
        // Re-renders with the stored state, because the tag decides which string resource is used.
        setStatus(checked);
    }

    public void setColorNormal(String colorNormal) {
        if (PatchProxy.proxy(new Object[]{colorNormal}, this, changeQuickRedirect, false, 6823, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        COLOR_NORMAL = colorNormal;
        // Re-applies the current state so the new colour shows right away.
        setChecked(checked);
    }

    public void setColorSelected(String colorSelected) {
        if (PatchProxy.proxy(new Object[]{colorSelected}, this, changeQuickRedirect, false, 6824, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        COLOR_SELECTED = colorSelected;
        setChecked(checked);
    }

    public void setGradeName(String gradeName) {
        // Does not re-render. The new name appears on the next setTag, setChecked or setPressed
        // call.
        this.gradeName = gradeName;
    }

    @Override
    public void setPressed(boolean pressed) {

        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6825, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.setPressed(pressed);
        // setStatus overwrites the checked field, so it is saved and restored. A press shows the
        // checked colour without changing the state that setTag and the colour setters later use.
        boolean storedChecked = checked;
        setStatus(pressed);
        checked = storedChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6826, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setChecked(checked);
        setStatus(checked);
    }

    private void setStatus(boolean checked) {

        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6827, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.checked = checked;
        // The tag must be an Integer or null. A null tag leaves the text as it is.
        Integer id = (Integer) getTag();
        if (id == null) {
            return;
        }

        String html = null;
        if (checked) {

            // Only tags 2, 3 and 4 have text. Any other tag leaves html null and the text
            // unchanged.
            if (id == 2) {
                html = getResources().getString(R.string.grade_display_name_junior1_new, gradeName, COLOR_SELECTED);
            } else if (id == 3) {
                html = getResources().getString(R.string.grade_display_name_junior2_new, gradeName, COLOR_SELECTED);
            } else if (id == 4) {
                html = getResources().getString(R.string.grade_display_name_junior3_new, gradeName, COLOR_SELECTED);
            }

            if (!TextUtils.isEmpty(html)) {
                setText(Html.fromHtml(html));
            }

        } else {

            // A checked button keeps its checked text when setStatus(false) comes from a released
            // press.
            if (isChecked()) {
                return;
            }

            if (id == 2) {
                html = getResources().getString(R.string.grade_display_name_junior1_new, gradeName, COLOR_NORMAL);
            } else if (id == 3) {
                html = getResources().getString(R.string.grade_display_name_junior2_new, gradeName, COLOR_NORMAL);
            } else if (id == 4) {
                html = getResources().getString(R.string.grade_display_name_junior3_new, gradeName, COLOR_NORMAL);
            }

            if (!TextUtils.isEmpty(html)) {
                setText(Html.fromHtml(html));
            }

        }

    }

}
