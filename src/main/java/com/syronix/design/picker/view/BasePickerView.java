/*
 * Subclasses must set builder and call initViews before show, isShowing or dismiss, since all of
 * them use rootView and the layer's click reads builder. show adds the layer to decorView and
 * slides the container up; dismiss slides it down and removes the layer in the animation's end
 * action. The dismissing flag covers that animation, so isShowing already reads false and a second
 * dismiss is ignored.
 */
package com.syronix.design.picker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syronix.design.picker.builder.PickerBuilder;

/**
 * A picker shown over a page: a dimmed layer with the picker's container at the bottom, sliding
 * in and out. A tap on the layer dismisses a cancelable picker.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected PickerBuilder builder;
    /** The dimmed layer that holds the container. */
    protected ViewGroup rootView;
    /** Where the picker's layout is inflated. */
    protected ViewGroup container;
    /** The view the picker was shown for, handed to the select listener. */
    protected View selectedOptions;
    /**
     * 0 until initAnim sets it to 250 milliseconds; both slides use it.
     */
    private long animDuration;
    /**
     * True from the start of the slide-out until its end action runs, while the layer is still
     * attached.
     */
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#66000000"));
        // Reads builder.cancelable at tap time, so a change after initViews still applies.
        rootView.setOnClickListener(v -> {
            if (builder.cancelable) {
                dismiss();
            }
        });
        container = new FrameLayout(context);
        // Clickable so taps on the picker are consumed by the container and never reach the
        // layer's dismiss listener.
        container.setClickable(true);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected void initAnim() {
        animDuration = 250;
    }

    public View findViewById(int id) {
        return container.findViewById(id);
    }

    public void show(View v) {
        selectedOptions = v;
        show();
    }

    public void show() {
        // Returns while attached, including during a slide-out, so the picker cannot be shown
        // again until the end action has removed it.
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decorView = builder.decorView;
        if (decorView == null) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        decorView.addView(rootView);
        // Posted because the container has no height until it is laid out; starting at
        // translationY equal to its height puts it just below the bottom, so a 600 px picker
        // starts 600 px down and slides to 0.
        container.post(() -> {
            container.setTranslationY(container.getHeight());
            container.animate().translationY(0).setDuration(animDuration).start();
        });
    }

    public boolean isShowing() {
        return rootView.getParent() != null && !dismissing;
    }

    /** Slides the picker out, then takes it off the page. */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dismissing = true;
        // The layer stays attached during the slide; the end action runs later, so it checks the
        // parent again before removing.
        container.animate().translationY(container.getHeight()).setDuration(animDuration).withEndAction(() -> {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dismissing = false;
        }).start();
    }

    public boolean isCyclic() {
        return false;
    }
}
