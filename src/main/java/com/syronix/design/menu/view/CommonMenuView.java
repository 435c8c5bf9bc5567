/*
 * Extends MenuView with a title whose size comes from a step, and with a way to set the column
 * count and choice mode just before adding items. An OK click goes to the button callback and then
 * to the owning menu's callback. createCloseAnimation builds, but does not start, a closing
 * animation that can also hide the view at its end.
 */
package com.syronix.design.menu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;

import java.util.List;

/**
 * A titled grid menu with an OK button. The title size is a step: the text is 12sp plus 2sp a
 * step. OK tells the button callback, then the menu that owns the view.
 */
public class CommonMenuView<T extends MenuItem> extends MenuView {
    private ButtonCallBack buttonCallBack;
    private ICallBack iCallBack;

    /** The owning menu's part of an OK click. */
    public interface ICallBack {
        void onOkClicked();
    }

    /** Told when OK is clicked; the items carry their selection. */
    public interface ButtonCallBack {
        void onOkClick();
    }

    public CommonMenuView(Context context, int columns, boolean showCheckbox, String title, int titleSize, View anchorView, int columnCount) {
        super(context, columns, showCheckbox, false);
        setTitle(title);
        // Each step adds 2 sp to 12: step 0 gives 12 sp and step 3 gives 18 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * titleSize);
    }

    public void setButtonCallBack(ButtonCallBack buttonCallBack) {
        this.buttonCallBack = buttonCallBack;
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /** Shows the items in columnCount columns, with one choice when singleChoice is set. */
    public void addItems(List<? extends MenuItem> items, int columnCount, boolean singleChoice) {
        // The columns and choice mode are set before the items are added, so the redraw in
        // addItems already uses them. The items are appended, so a second call adds to the first
        // list.
        setColumns(columnCount);
        setSingleChoice(singleChoice);
        addItems(items);
    }

    @Override
    protected void onOkClick() {
        if (buttonCallBack != null) {
            // The button callback runs first, so it reads the selections before the owning menu
            // acts on the click.
            buttonCallBack.onOkClick();
        }
        if (iCallBack != null) {
            iCallBack.onOkClicked();
        }
    }

    /**
     * Slides the panel up and fades the layer out; with hide set, the view is gone at the end.
     */
    public Animator createCloseAnimation(final boolean hide) {
        View panel = findViewById(R.id.uxc_menu_panel);
        AnimatorSet set = new AnimatorSet();
        // panel.getHeight() is read when the animation is built; before layout it is 0, and the
        // panel then does not move.
        set.playTogether(ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, 0, -panel.getHeight()),
                ObjectAnimator.ofFloat(layerLayout, View.ALPHA, 1, 0));
        // Both parts play together over 300 ms.
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without hide, the view stays visible, with the layer faded out and the panel
                // shifted up.
                if (hide) {
                    setVisibility(GONE);
                }
            }
        });
        return set;
    }
}
