/*
 * Styles a centred 16sp text button that toggles between a chosen and an unchosen look by editing
 * one GradientDrawable that serves as its background. init reads three colours, installs the
 * drawable and calls setChoose(false), so a new button starts unchosen with a white fill, a 2dp
 * half-green border and green text. setChoose(true) removes the border and switches to a green
 * fill with white text. setBackGroundType sets the corner radius. clearResource nulls the
 * drawable, so setChoose and setBackGroundType must not be called after it.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuestionItemButton extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger log = Logger.getLogger("QuestionItemButton");
    /**
     * Resolved from resources once in init and reused by every setChoose call.
     */
    private int colorWhite, colorHalfGreen, colorGreen;
    private GradientDrawable backgroundDraw;

    public QuestionItemButton(Context context) {
        this(context, null);
    }

    public QuestionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAnim();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The colours must be read before the setChoose(false) call at the end of init, which
        // paints with them.
        colorWhite = getResources().getColor(R.color.white);
        colorHalfGreen = getResources().getColor(R.color.live_common_airclass_color_30);
        colorGreen = getResources().getColor(R.color.live_common_airclass_color);
        backgroundDraw = new GradientDrawable();
        setBackgroundDrawable(backgroundDraw);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setChoose(false);
    }

    public void setBackGroundType(boolean isHoriz) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHoriz ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7955, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isHoriz) {
            // A 100dp radius is at least half the height of any button up to 200dp tall, which
            // gives fully rounded ends; 3dp gives slightly rounded corners.
            backgroundDraw.setCornerRadius(DensityUtils.dp2px(100f));
        } else {
            backgroundDraw.setCornerRadius(DensityUtils.dp2px(3f));
        }
        setBackgroundDrawable(backgroundDraw);
    }

    public void setChoose(boolean choose) {
        if (PatchProxy.proxy(new Object[]{new Byte(choose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7956, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (choose) {
            // A zero-width stroke removes the border left by the unchosen state, so the chosen
            // button is a plain filled shape.
            backgroundDraw.setStroke(0, 0);
            backgroundDraw.setColor(colorGreen);
            setTextColor(colorWhite);
            setBackgroundDrawable(backgroundDraw);
        } else {
            // The border uses the 30% colour, and the fill matches the chosen state's text colour.
            backgroundDraw.setStroke(DensityUtils.dp2px(2f), colorHalfGreen);
            backgroundDraw.setColor(colorWhite);
            setTextColor(colorGreen);
            setBackgroundDrawable(backgroundDraw);
        }
    }

    private void initAnim() {

    }

    public void clearResource() {
        backgroundDraw = null;
    }
}
