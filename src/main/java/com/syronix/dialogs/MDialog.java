/*
 * Builds a dialog's views in code from the values a Builder collected: a bold title, then either a
 * custom view (optionally inside a ScrollView) or a grey message, then a right-aligned row of text
 * buttons. Each button carries its DialogAction as its view tag. One shared click handler reads
 * that tag, picks the Builder's callback for the action, runs it, and then dismisses the dialog.
 * Every view is created once, in the constructor, so changing a Builder afterwards does not affect
 * a dialog already built from it.
 */
package com.syronix.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syronix.dialogs.internal.MRootLayout;

/**
 * A dialog with a title, a message or a custom view, and up to three buttons (neutral on the
 * left, then negative and positive), built through its Builder. A button click reaches its
 * callback, then closes the dialog.
 */
public class MDialog extends DialogBase implements View.OnClickListener {

    protected final Builder builder;

    /**
     * Children are added to the root in the order title, body, buttons, and each part is skipped
     * when its value is empty.
     */
    protected MDialog(Builder builder) {
        super(builder.context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.builder = builder;
        rootLayout = new MRootLayout(builder.context);
        // Sides and top get 20dp and the bottom only 8dp, because the button row brings its own
        // 12dp top padding and 10dp padding inside each button.
        int padding = dp(20);
        rootLayout.setPadding(padding, padding, padding, dp(8));
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rootLayout.addView(title);
        }
        // A custom view takes the place of the message: when both are set, content is never shown.
        if (builder.customView != null) {
            View custom = builder.customView;
            // A View can have only one parent, and addView throws if it already has one. Building
            // a second dialog from the same Builder therefore moves the view out of the first
            // dialog.
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            // The ScrollView goes in the root in place of the view, so a tall custom view scrolls
            // instead of being clipped.
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(builder.context);
                scrollView.addView(custom);
                custom = scrollView;
            }
            rootLayout.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(builder.context);
            content.setText(builder.content);
            content.setTextColor(Color.DKGRAY);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setPadding(0, dp(12), 0, 0);
            rootLayout.addView(content);
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        // The call order sets the left-to-right order of the buttons. A button whose text is null
        // or empty is not created, and when all three are empty the row itself is left out.
        addButton(buttons, builder.neutralText, DialogAction.NEUTRAL);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        if (buttons.getChildCount() > 0) {
            rootLayout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentViewInternal(rootLayout);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        installShowListener();
    }

    /**
     * Creates nothing for empty text. This is also why getActionButton returns null for an action
     * that has no label.
     */
    private void addButton(LinearLayout buttons, CharSequence text, DialogAction which) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(builder.context);
        button.setText(text);
        // The tag is the only link between a button and its action; both onClick and
        // getActionButton look it up.
        button.setTag(which);
        // Only the positive button is drawn in blue; neutral and negative share dark grey.
        button.setTextColor(which == DialogAction.POSITIVE ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(12), dp(10), dp(12), dp(10));
        button.setOnClickListener(this);
        buttons.addView(button);
    }

    /**
     * The button of the given action, or null when the dialog has none.
     */
    public View getActionButton(DialogAction which) {
        // Searches the root's view tree for a view whose tag equals the given action.
        return rootLayout.findViewWithTag(which);
    }

    @Override
    public void onClick(View v) {
        // The switch's default branch covers NEUTRAL, so any tag other than POSITIVE or NEGATIVE
        // gets the neutral callback.
        DialogAction which = (DialogAction) v.getTag();
        ButtonCallback callback;
        switch (which) {
            case POSITIVE:
                callback = builder.onPositiveCallback;
                break;
            case NEGATIVE:
                callback = builder.onNegativeCallback;
                break;
            default:
                callback = builder.onNeutralCallback;
                break;
        }
        if (callback != null) {
            callback.onClick(this, which);
        }
        // The dialog is dismissed even when no callback is set, and only after the callback has
        // returned, so the callback still sees the dialog open.
        dismiss();
    }

    /**
     * Converts dp to pixels, rounded to nearest: at density 1.5, dp(20) is 30.5 and becomes 30,
     * while dp(12) is 18.5 and becomes 18.
     */
    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Called with the dialog and the button that was pressed.
     */
    public interface ButtonCallback {
        void onClick(MDialog dialog, DialogAction which);
    }

    /**
     * Adds no methods, so any ButtonCallback-shaped code fits it. The Builder's setters accept the
     * plain ButtonCallback type.
     */
    public interface SingleButtonCallback extends ButtonCallback {
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected View customView;
        protected boolean wrapInScrollView;
        /**
         * Both default to true, so a dialog closes on back and on an outside touch unless told
         * otherwise.
         */
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected DialogInterface.OnCancelListener cancelListener;
        protected ButtonCallback onPositiveCallback;
        protected ButtonCallback onNegativeCallback;
        protected ButtonCallback onNeutralCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder neutralText(CharSequence neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        /**
         * Shows the view in place of the message, inside a ScrollView when wrapInScrollView.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /**
         * Sets both flags. Call canceledOnTouchOutside after this method to make them differ;
         * called before it, that value is overwritten.
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder onNeutral(ButtonCallback callback) {
            this.onNeutralCallback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values.
         */
        public MDialog build() {
            return new MDialog(this);
        }

        /**
         * Builds and shows in one step, and returns the dialog so the caller can dismiss it later.
         */
        public MDialog show() {
            MDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
