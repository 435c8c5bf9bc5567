/*
 * Builds a themed dialog from its own layout with up to two buttons through a nested Builder, with
 * no input field. Each button is labelled from its text and hidden when that text is null. When a
 * listener is set, its click forwards the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to that
 * listener.
 */
package com.baidu.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronix.airclass.R;

public class RealNameGuideDialog extends Dialog {

    public RealNameGuideDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        /**
         * Both listeners are DialogInterface.OnClickListener, reached through Dialog's interfaces.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces any earlier text and listener and returns this for chaining.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public RealNameGuideDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RealNameGuideDialog dialog = new RealNameGuideDialog(context, R.style.Dialog);
            // Inflated without a parent and added at full width with wrapped height.
            View mContentView = inflater.inflate(R.layout.live_home_dialog_realname_guide, null);
            dialog.addContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //设置按钮文字
            if (positiveText != null) {
                ((TextView) mContentView.findViewById(R.id.positiveButton)).setText(positiveText);
                // A button with text but no listener stays visible and does nothing when pressed.
                if (positiveListener != null) {
                    ((TextView) mContentView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking does not dismiss the dialog; the listener decides that.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                mContentView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            // Null text hides the cancel button in the same way.
            if (negativeText != null) {
                ((TextView) mContentView.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((TextView) mContentView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                mContentView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            dialog.setContentView(mContentView);
            // The dialog is returned unshown, so the caller must call show.
            return dialog;
        }
    }

}
