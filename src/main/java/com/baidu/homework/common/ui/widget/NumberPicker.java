/*
 * Lets the user step an integer between a minimum and a maximum, using minus and plus buttons
 * placed around a number label. Limits and the start value come from XML attributes or setters,
 * and every change funnels into render. render clamps the value with checkRange, disables
 * whichever button sits at a bound and refreshes the label. Clicks step the value by one and
 * notify the listener only when the stepped value lies in range; setNumber, setMin and setMax
 * update the view without notifying.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class NumberPicker extends LinearLayout implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView left;
    private ImageView right;
    private TextView text;

    /**
     * Defaults give a range of 0 to 100 starting at 0 when no attributes or setters override them.
     */
    private int max=100;
    private int min=0;
    private int number=0;

    /**
     * May be null; onClick checks before calling it.
     */
    private OnNumberChangeListener listener;
    public interface OnNumberChangeListener{
        void onNumberChanged(int number);
    }

    public NumberPicker(Context context) {
        super(context);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.NumberPicker);
        // Read before init because init renders once, clamping the starting number against these
        // bounds.
        max = a.getInt(R.styleable.NumberPicker_pickerMax,max);
        min = a.getInt(R.styleable.NumberPicker_pickerMin,min);
        number = a.getInt(R.styleable.NumberPicker_pickerNumber,number);
        a.recycle();
        init(context);
    }


    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4350, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        int singleWidth;
        int height;
        int number_width;
        int left_padding;
        // The layout preview uses the raw numbers as pixels instead of converting dp through
        // DensityUtils.
        if(isInEditMode()){
            left_padding = 8;
            height = 40;
            singleWidth =26;
        }
        else{
            left_padding = DensityUtils.dp2px(8);
            height = DensityUtils.dp2px(40);
            singleWidth = DensityUtils.dp2px(26);
        }
        // The label is as wide as the control is tall, giving a square center cell (40 dp at
        // runtime).
        number_width = height;

        setOrientation(HORIZONTAL);
        left = new ImageView(context);
        right = new ImageView(context);

        left.setBackgroundResource(R.drawable.common_number_chooser_left);
        left.setImageResource(R.drawable.common_selector_number_chooser_sub_btn);
        left.setPadding(left_padding,left_padding,left_padding,left_padding);

        right.setBackgroundResource(R.drawable.common_number_chooser_right);
        right.setImageResource(R.drawable.common_selector_number_chooser_add_btn);
        right.setPadding(left_padding,left_padding,left_padding,left_padding);

        text = new TextView(context);
        text.setText(String.valueOf(number));
        text.setBackgroundResource(R.drawable.common_number_chooser_center);
        // setWidth fixes the label's width, so its WRAP_CONTENT layout width below does not follow
        // the text length.
        text.setWidth(number_width);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff7c7c7c);

        // The order of addView sets the left-to-right placement: minus, number, plus.
        addView(left, new LayoutParams(singleWidth, LayoutParams.MATCH_PARENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(right, new LayoutParams(singleWidth, LayoutParams.MATCH_PARENT));

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // The first render clamps an attribute-supplied number into range and sets each button's
        // enabled state.
        render();
    }


    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 4351, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.max = max;
        // Re-renders so the current number is clamped to the new limit; the listener is not told
        // if that moves the value.
        render();
    }
    public void setMin(int min) {
        if (PatchProxy.proxy(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 4352, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.min = min;
        render();
    }
    public void setNumber(int number) {
        if (PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 4353, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.number = number;
        render();
    }
    public int getNumber() {
        return number;
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4354, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any view other than the minus button counts as plus; only the two buttons are registered
        // for clicks.
        if(v==left){
            number--;
        }
        else{
            number++;
        }
        // The listener runs only when the stepped value is in range; e.g. with min 0, max 10 and
        // number 4, a minus click gives 3, checkRange returns true and the listener receives 3. A
        // value pushed past a bound is clamped back and no callback fires.
        if(checkRange()){
            if(listener!=null){
                listener.onNumberChanged(number);
            }
        }
        render();
    }

    private void render(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The return value is ignored here; only the clamping matters.
        checkRange();

        // At a bound the matching button is disabled, e.g. a number equal to max 100 disables
        // plus, so clicks cannot normally push past it.
        right.setEnabled(number!=max);
        left.setEnabled(number!=min);
        text.setText(String.valueOf(number));
    }

    /**
     * Clamps number into the min to max range as a side effect and returns false when it had to
     * move it, true when it was already in range.
     */
    private boolean checkRange(){
        if(number>max){
            number = max;
            return false;
        }
        else if(number<min){
            number = min;
            return false;
        }
        return true;

    }
}
