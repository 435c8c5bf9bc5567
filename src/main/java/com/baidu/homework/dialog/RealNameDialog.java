/*
 * Builds a themed dialog with a name input field and up to two buttons through a nested Builder.
 * Setters record each button's text and listener. create inflates the layout, labels or hides the
 * buttons, and wires clicks to the listeners. The confirm button passes the dialog,
 * BUTTON_POSITIVE and the trimmed text of the input field to its listener.
 */
package com.baidu.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syronix.airclass.R;

public class RealNameDialog extends Dialog {
    /**
     * Takes a theme resource; the Builder always passes R.style.Dialog.
     */
    public RealNameDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects button settings; none is required, and each setter returns the builder for
     * chaining.
     */
    public static class Builder {
        private Context context;
        private String positiveText;
        private OnInputConfirmListener positiveListener;
        /**
         * OnClickListener here is DialogInterface.OnClickListener, reached through Dialog's
         * interfaces.
         */
        private OnClickListener negativeListener;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Calling again replaces the earlier text and listener.
         */
        public Builder setPositiveButton(String text, OnInputConfirmListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public RealNameDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RealNameDialog dialog = new RealNameDialog(context, R.style.Dialog);
            // Inflated without a parent; it is final so the click handler can look up the input
            // field when pressed.
            final View mContentView = inflater.inflate(R.layout.live_home_dialog_realname, null);
            dialog.addContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //设置按钮文字
            if (positiveText != null) {
                ((TextView) mContentView.findViewById(R.id.positiveButton)).setText(positiveText);
                // With text but no listener, the button is shown and does nothing when pressed.
                if (positiveListener != null) {
                    ((TextView) mContentView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field at click time, so the listener gets whatever is
                            // typed then, without surrounding whitespace. The dialog is not
                            // dismissed here, so the listener must do that if needed.
                            positiveListener.onInputConfirm(dialog,DialogInterface.BUTTON_POSITIVE,((EditText) mContentView.findViewById(R.id.edt_realname)).getText().toString().trim());
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                mContentView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            // Same rules as the confirm button: null text hides the button.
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
            return dialog;
        }
    }

}
